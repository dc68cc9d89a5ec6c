/*
 * Opens with an Address passed in the "address" extra and fills the form from it. Tapping the area
 * row opens SelectLocationActivity under request code 6. The save button validates the form and
 * sends changeAddress, and the delete button sends deleteAddress. Either success reply sets the
 * result and finishes; a failed reply shows its message and leaves the screen open.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.Address;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.AddressListResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.DeleteAddressResponseEntity;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.PriceUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

import java.io.Serializable;

/**
 * Edits or deletes one address. A save returns RESULT_OK with "editAddressList"; a delete returns
 * result 0x03 with "deleteList"; both carry the shop's whole list.
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * The address as received; only its code and its isDefault are sent back, and the other fields
	 * come from the inputs.
	 */
	private Address address;
	/**
	 * These three codes start as the address's own, so a save without reselecting the area sends
	 * the original area.
	 */
	private String provinceCode;
	private String cityCode;
	private String areaCode;
	private EditText nameInput;
	private EditText phoneInput;
	private EditText addressInput;
	private EditText postcodeInput;
	private TextView areaText;

	@Override
	public void initView() {
		setContentView(R.layout.activity_addnewaddress);
		setTitle(R.string.address_edit);
		setRightButtonText(R.string.address_save);
		// The "address" extra must be present, because the lines after it read from the address
		// straight away.
		address = (Address) getIntent().getSerializableExtra("address");
		provinceCode = address.getProvinceCode();
		cityCode = address.getCityCode();
		areaCode = address.getAreaCode();
		nameInput = (EditText) findViewById(R.id.et_addnewaddress_name);
		phoneInput = (EditText) findViewById(R.id.et_addnewaddress_phone);
		addressInput = (EditText) findViewById(R.id.et_addnewaddress_address);
		postcodeInput = (EditText) findViewById(R.id.et_addnewaddress_postcode);
		areaText = (TextView) findViewById(R.id.tv_addnewaddress_areainfo);
		nameInput.setText(address.getName());
		phoneInput.setText(address.getPhone());
		addressInput.setText(address.getAddress());
		postcodeInput.setText(address.getZipCode());
		areaText.setText(address.getProvinceName() + address.getCityName() + address.getAreaName());
		// The delete button is revealed only in this edit screen, since the layout is shared with
		// adding a new address.
		findViewById(R.id.btn_address_delete).setVisibility(View.VISIBLE);
	}

	@Override
	public void bindListeners() {
		findViewById(R.id.ll_addnewaddress_areainfo).setOnClickListener(this);
		findViewById(R.id.btn_address_delete).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_address_delete) {
			ApiClient.deleteAddress(this, this, address.getAddressCode());
		} else {
			// Every other bound view, which is only the area row, opens the region picker.
			startActivityForResult(new Intent(this, SelectLocationActivity.class), 6);
		}
	}

	@Override
	protected void onRightButtonClick(View view) {
		String name = nameInput.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();
		String detail = addressInput.getText().toString().trim();
		// Name, phone and detail must be non-empty after trimming. The postcode is optional, so an
		// empty postcode is sent as an empty string.
		if (name.length() == 0 || phone.length() == 0 || detail.length() == 0) {
			ToastUtil.showToast(this, R.string.address_incomplete);
		} else if (!PriceUtil.isPhoneNumber(phone)) {
			ToastUtil.showToast(this, R.string.please_input_valid_phone);
		} else {
			// The address's own isDefault is passed through, so editing never changes which
			// address is the default.
			ApiClient.changeAddress(this, this, address.getAddressCode(), name, phone, provinceCode, cityCode, areaCode,
					detail, postcodeInput.getText().toString().trim(), address.getIsDefault());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and RESULT_OK are checked, so backing out of the picker keeps the
		// previous area.
		if (requestCode == 6 && resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			provinceCode = bundle.getString("provinceCode");
			cityCode = bundle.getString("cityCode");
			// These keys match the CODE_KEYS and NAME_KEYS that SelectLocationActivity fills.
			areaCode = bundle.getString("districtId");
			areaText.setText(bundle.getString("provinceName") + bundle.getString("cityName") + bundle.getString("district"));
		}
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		// On failure the screen stays open with the server's message, so the user can retry.
		if (entity.code != 1) {
			ToastUtil.showToast(this, entity.message);
			return;
		}
		Serializable list = (Serializable) ((AddressListResponseEntity) entity.responseVo).getAddress();
		if (entity.responseVo instanceof DeleteAddressResponseEntity) {
			// Result code 0x03 lets the caller tell a delete from a save, which returns RESULT_OK.
			// Each carries the shop's whole list under its own key.
			setResult(0x03, new Intent().putExtra("deleteList", list));
		} else {
			setResult(RESULT_OK, new Intent().putExtra("editAddressList", list));
		}
		finish();
	}
}
