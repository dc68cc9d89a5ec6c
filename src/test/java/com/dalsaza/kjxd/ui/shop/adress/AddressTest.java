/*
 * Robolectric tests of the shop's address screens: the address manager opened from the shop
 * profile, the add and edit screens with their region picker, and the address picker activity.
 * open logs in and walks from the frame's shop tab through the profile to the manager. It stores
 * the manager and its inner ListView in fields that rows and row read, so it must run first in
 * each test. add drives a whole add flow from any screen that has just started the add screen for
 * a result, passing each result back by hand. Tests adapt to the addresses a shop already has,
 * adding or deleting until they reach a known count.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.shop.information.ShopInforActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.address.AddressManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppTestCase {

	/**
	 * Both fields are set by open and are null until it runs.
	 */
	private AddressManagerActivity manager;
	private ListView list;

	/** The address screen of a shop, reached through the shop profile. */
	private void open(String phone, String password) {
		logIn(phone, password);
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		((TabHost) frame.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		frame.getSupportFragmentManager().executePendingTransactions();
		click(frame, R.id.ll_shop_header);
		ShopInforActivity profile = next(frame, ShopInforActivity.class);
		click(profile, R.id.layout_shop_adress);
		manager = next(profile, AddressManagerActivity.class);
		// The manager's PaginationListView wraps the ListView that holds the address rows.
		list = ((PaginationListView) manager.findViewById(R.id.plv_address_manager)).getListView();
	}

	private int rows() {
		// Footer rows are excluded, so a list showing only its loading footer counts as zero.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	private View row(int position) {
		// Builds a new row view from the adapter's current data rather than reading the one on
		// screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** Adds an address through the add screen that the given screen started, region picked row by row. */
	private static void add(Activity from, String name) {
		// Consumes the pending for-result intent, so the caller must have just clicked an add
		// button; the same intent is used at the end to send the result back.
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		AddNewAddressActivity add = Robolectric.buildActivity(AddNewAddressActivity.class, intent).setup().get();
		click(add, R.id.ll_addnewaddress_areainfo);
		Intent pickIntent = shadowOf(add).getNextStartedActivityForResult().intent;
		SelectLocationActivity pick = Robolectric.buildActivity(SelectLocationActivity.class, pickIntent).setup().get();
		ListView regions = (ListView) pick.findViewById(R.id.lv_select_location);
		// Each level is found by its text, because the list changes after every click; a name that
		// is not found is skipped, and the region assertion below then fails.
		for (String region : new String[] { "广东省", "深圳市", "福田区" }) {
			for (int i = 0; i < regions.getAdapter().getCount(); i++) {
				if (region.equals(regions.getAdapter().getItem(i))) {
					regions.performItemClick(null, i, i);
					break;
				}
			}
		}
		// The picker finishes on its own once the third level is chosen.
		assertTrue(pick.isFinishing());
		shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
		// The three levels are joined with no separator.
		assertEquals("广东省深圳市福田区", ((TextView) add.findViewById(R.id.tv_addnewaddress_areainfo)).getText().toString());
		type(add, R.id.et_addnewaddress_name, name);
		type(add, R.id.et_addnewaddress_phone, "13912345678");
		type(add, R.id.et_addnewaddress_address, "深南大道8号");
		click(add, R.id.title_action);
		// Saving waits for the server before the add screen finishes.
		waitUntil(add::isFinishing);
		shadowOf(from).receiveResult(intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
	}

	@Test
	public void addressIsAddedWithItsRegionAndChecked() {
		open("13800000005", "secret5");
		waitUntil(() -> manager.findViewById(R.id.in_no_address).getVisibility() == View.VISIBLE);
		click(manager, R.id.add_address);
		// peek leaves the intent queued, so add() below can still consume it.
		Intent intent = shadowOf(manager).peekNextStartedActivityForResult().intent;
		// The extra is 0 for an add started on an empty list; -1 as the default tells an absent
		// extra apart.
		assertEquals(0, intent.getIntExtra("isDefault", -1));
		AddNewAddressActivity add = Robolectric.buildActivity(AddNewAddressActivity.class, intent).setup().get();
		// Each row gives name, phone and the expected toast; a three-digit phone gets past the
		// phone check, so the region check is reached.
		String[][] checks = { { "", "", "收件人不能为空" }, { "张三", "", "手机号不能为空" }, { "张三", "123", "省市区不能为空" } };
		for (String[] check : checks) {
			type(add, R.id.et_addnewaddress_name, check[0]);
			type(add, R.id.et_addnewaddress_phone, check[1]);
			click(add, R.id.title_action);
			assertEquals(check[2], ShadowToast.getTextOfLatestToast());
		}

		add(manager, "张三");
		assertEquals(1, rows());
		View first = row(0);
		// A row's address is the region followed by the street.
		assertEquals("广东省深圳市福田区深南大道8号", ((TextView) first.findViewById(R.id.tv_addressmanager_address)).getText().toString());
		// The only address is shown as the default.
		assertTrue(((android.widget.RadioButton) first.findViewById(R.id.rb_addressmanager_setdefault)).isChecked());
		// AddressManager must now hold the new address under the name it was given.
		assertEquals("张三", AddressManager.getAddress(manager).getName());
	}

	@Test
	public void addressesAreMadeDefaultEditedAndDeleted() {
		open("13800000004", "secret4");
		// Either outcome ends the wait: the empty view for a shop with no addresses, or rows once
		// they load.
		waitUntil(() -> manager.findViewById(R.id.in_no_address).getVisibility() == View.VISIBLE
				|| rows() > 0);
		while (rows() < 2) {
			// With no rows the empty view's add button is used; once a row exists the title action
			// adds instead.
			click(manager, rows() == 0 ? R.id.add_address : R.id.title_action);
			// The current count goes into the name, so the two names differ.
			add(manager, "收件人" + rows());
		}
		int last = rows() - 1;
		row(last).findViewById(R.id.rb_addressmanager_setdefault).performClick();
		// After the click the last row must be default and the first must not, so only one address
		// is default at a time.
		waitUntil(() -> "1".equals(((com.dalsaza.kjxd.bean.Address) list.getAdapter().getItem(last)).getIsDefault())
				&& "0".equals(((com.dalsaza.kjxd.bean.Address) list.getAdapter().getItem(0)).getIsDefault()));

		row(0).findViewById(R.id.tv_addressmanager_edit).performClick();
		Intent editIntent = shadowOf(manager).getNextStartedActivityForResult().intent;
		EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, editIntent).setup().get();
		type(edit, R.id.et_addnewaddress_name, "李四");
		click(edit, R.id.title_action);
		waitUntil(edit::isFinishing);
		// The editor's own result code is passed on, whatever it set.
		shadowOf(manager).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("李四", ((TextView) row(0).findViewById(R.id.tv_addressmanager_name)).getText().toString());

		// the last one too: the list empties and the next address is the default
		while (rows() > 0) {
			// The count is copied before the click because rows() changes, and the lambda needs a
			// value that stays fixed.
			int before = rows();
			row(0).findViewById(R.id.tv_addressmanager_delete).performClick();
			waitUntil(() -> rows() == before - 1);
		}
		assertEquals(View.VISIBLE, manager.findViewById(R.id.in_no_address).getVisibility());
		click(manager, R.id.add_address);
		// After the last delete, the next add is started with isDefault 0 again, as for a new
		// shop.
		assertEquals(0, shadowOf(manager).peekNextStartedActivityForResult().intent.getIntExtra("isDefault", -1));
	}

	@Test
	public void returnAddressIsDeletedAddedAndEditedFromThePicker() {
		open("13800000004", "secret4");
		waitUntil(() -> manager.findViewById(R.id.in_no_address).getVisibility() == View.VISIBLE || rows() > 0);
		// The picker needs at least one address to delete, so one is added if the shop has none.
		if (rows() == 0) {
			click(manager, R.id.add_address);
			add(manager, "王五");
		}
		AdressReceiveActivity picker = Robolectric.buildActivity(AdressReceiveActivity.class).setup().get();
		ListView addresses = (ListView) picker.findViewById(R.id.lv_adress);
		waitUntil(() -> addresses.getAdapter().getCount() > 0);
		// deleted one by one, the last one too
		while (addresses.getAdapter().getCount() > 0) {
			int before = addresses.getAdapter().getCount();
			// The long-click listener is called directly with a null view, as the menu only needs
			// the position.
			addresses.getOnItemLongClickListener().onItemLongClick(addresses, null, 0, 0);
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			// The first menu item deletes; the confirm dialog's right button then carries it out.
			shadowOf(menu).clickOnItem(0);
			ShadowDialog.getLatestDialog().findViewById(R.id.refund_dialog_right).performClick();
			waitUntil(() -> addresses.getAdapter().getCount() == before - 1);
		}
		// Deleting the last address shows the picker's empty view.
		assertEquals(View.VISIBLE, picker.findViewById(R.id.no_address).getVisibility());

		// a picker that opens on no addresses: the one added there opens its editor, which deletes it
		AdressReceiveActivity empty = Robolectric.buildActivity(AdressReceiveActivity.class).setup().get();
		// A new picker that finds no addresses shows its empty view first.
		waitUntil(() -> empty.findViewById(R.id.no_address).getVisibility() == View.VISIBLE);
		click(empty, R.id.add_address);
		add(empty, "赵六");
		ListView rows = (ListView) empty.findViewById(R.id.lv_adress);
		// The added address appears in this picker without reopening it.
		assertEquals(1, rows.getAdapter().getCount());
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_receive_edit).performClick();
		Intent editIntent = shadowOf(empty).getNextStartedActivityForResult().intent;
		EditAddressActivity edit = Robolectric.buildActivity(EditAddressActivity.class, editIntent).setup().get();
		// Deleting from the editor finishes it, and its result removes the row from the picker.
		click(edit, R.id.btn_address_delete);
		waitUntil(edit::isFinishing);
		shadowOf(empty).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals(0, rows.getAdapter().getCount());
		assertEquals(View.VISIBLE, empty.findViewById(R.id.no_address).getVisibility());
	}
}
