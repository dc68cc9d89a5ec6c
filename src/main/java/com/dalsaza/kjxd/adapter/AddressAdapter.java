/*
 * List adapter that renders addresses, each row showing name, phone, the joined region and street,
 * and a default radio button. Rows are recycled through AddressViewHolder, and each bind attaches
 * new click listener objects for default, edit and delete that are given this adapter and the
 * row's entity. Binding the default row also passes its entity to AddressManager.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.Address;
import com.dalsaza.kjxd.util.address.AddressManager;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<Address> {
	/**
	 * Callback supplied by setListener; null until that is called.
	 */
	AddressActionListener listener;

	public void setListener(AddressActionListener listener) {
		this.listener = listener;
	}

	public AddressAdapter(Context context, List<Address> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Address entity = getList().get(position);
		AddressViewHolder holder = null;
		if (convertView == null) {
			// Inflated with no parent, so the root's layout params come from defaults rather than
			// the list.
			convertView = getInflater().inflate(R.layout.item_addressmanager, null, false);
			holder = new AddressViewHolder();

			holder.nameView = (TextView) convertView.findViewById(R.id.tv_addressmanager_name);
			holder.phoneView = (TextView) convertView.findViewById(R.id.tv_addressmanager_phone);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_addressmanager_address);
			holder.defaultRadio = (RadioButton) convertView.findViewById(R.id.rb_addressmanager_setdefault);
			holder.deleteButton = (Button) convertView.findViewById(R.id.tv_addressmanager_delete);
			holder.editButton = (Button) convertView.findViewById(R.id.tv_addressmanager_edit);

			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}

		// The tag is refreshed on every bind, since a recycled view may still carry the previous
		// entity's value.
		holder.defaultRadio.setTag(entity.getIsDefault());
		if (getList() != null && getList().size() > 0) {
			holder.nameView.setText(entity.getName());
			holder.phoneView.setText(entity.getPhone());
			// Parts are joined with no separator, and a null part shows as the text null; province
			// A, city B, area C and street D give ABCD.
			String addr = entity.getProvinceName() + entity.getCityName() + entity.getAreaName();
			holder.addressView.setText(addr + entity.getAddress());

			// Only the exact string "1" marks the default; any other value, null included, leaves
			// the radio unchecked.
			if ("1".equals(entity.getIsDefault())) {
				holder.defaultRadio.setChecked(true);
				// Runs on every bind of the default row, so scrolling it back into view records it
				// again.
				AddressManager.saveDefaultAddress(context, entity);
			} else {
				holder.defaultRadio.setChecked(false);
			}
			// New listeners replace those of the row's previous entity, so a recycled row never
			// acts on stale data.
			holder.defaultRadio.setOnClickListener(new AddressDefaultClickListener(this, position, entity));

			holder.editButton.setOnClickListener(new AddressEditClickListener(this, entity));
			holder.deleteButton.setOnClickListener(new AddressDeleteClickListener(this, entity));

		}

		return convertView;
	}

	public static class AddressViewHolder {

		TextView nameView;
		TextView phoneView;
		TextView addressView;
		RadioButton defaultRadio;
		Button editButton;
		Button deleteButton;
	}

	public interface AddressActionListener {
		void onAddressSelected(Address address);

		void onMessage(String msg);

		void onAddressDelete(Address address);

		void onAddressEdit(Address address);
	}

}
