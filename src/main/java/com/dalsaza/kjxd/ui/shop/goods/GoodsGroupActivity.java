/*
 * Lists the goods of the GroupEntity passed in the "group" extra, in pages loaded through
 * getScanProductFromGroup. Row actions, such as putting goods up or down, deleting them or
 * changing their groups, first set selectedGoods and then call the methods here. Those methods
 * open confirmation dialogs or send requests, and all the replies go to the single
 * GroupRequestCallback. The activity observes ActivityStackManager and reloads from page 1 when
 * told the goods changed.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.GoodsListAdapter;
import com.dalsaza.kjxd.bean.GroupEntity;
import com.dalsaza.kjxd.bean.GroupGoodsEntity;
import com.dalsaza.kjxd.bean.ScanGoodsGroupEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.manager.ActivityStackManager;
import com.dalsaza.kjxd.ui.view.dialog.CommonDialog;
import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.ui.view.dialog.OptionDialog;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.dalsaza.kjxd.util.api.GoodsApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The goods of one group, with the goods rows' actions; a long press takes an item out of the
 * group. It reloads when the goods change elsewhere.
 */
public class GoodsGroupActivity extends BaseActivity implements Observer, AdapterView.OnItemLongClickListener {

	GroupEntity group;
	/**
	 * The goods that the current action applies to. It must be set before toggleUpDown,
	 * toggleType, confirmDelete or removeFromGroup run, and a long press sets it.
	 */
	GroupGoodsEntity selectedGoods;
	String goodsCode;
	String goodsName;
	List<GroupEntity> groups;
	/**
	 * The page to request next. It is reset to 1 whenever the list is reloaded from the start.
	 */
	int currentPage = 1;
	ScanGoodsGroupEntity scanGroupEntity;
	List<GroupGoodsEntity> goodsList = new ArrayList<GroupGoodsEntity>();
	View emptyView;
	PaginationListView listView;
	GoodsListAdapter goodsAdapter;
	/**
	 * One callback receives the replies to every request sent from this screen, whether a page, a
	 * toggle, a delete or a group change.
	 */
	GoodsApiCallback httpListener = new GroupRequestCallback(this);

	@Override
	public void initView() {
		setContentView(R.layout.activity_goods_group);
		group = (GroupEntity) getIntent().getSerializableExtra("group");
		setTitleText(group.getGroupName());
		emptyView = findViewById(R.id.ll_no_goods);
		listView = (PaginationListView) findViewById(R.id.plv_group_goods);
		goodsAdapter = new GoodsListAdapter(this, null);
		goodsAdapter.setListener(new GoodsActionHandler(this));
		listView.setAdapter(goodsAdapter);
		listView.setOnPaginationListener(new GoodsGroupPaginationListener(this));
		listView.setOnItemClickListener(new GroupGoodsItemClickListener(this));
		listView.getListView().setOnItemLongClickListener(this);
		// Registration here is paired with the removal in onDestroy.
		ActivityStackManager.getInstance().addObserver(this);
	}

	@Override
	public void loadData() {
		// The first load asks for page 1 with 10 items, the same as the reload in update.
		requestGroupPage("1", "10");
	}

	@Override
	protected void onDestroy() {
		// The observer set belongs to a shared instance, so without this it would keep this
		// activity and call update on it after it is destroyed.
		ActivityStackManager.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object key) {
		// Other keys are ignored; only "3" and "4" trigger a reload from page 1.
		if ("3".equals(key) || "4".equals(key)) {
			currentPage = 1;
			requestGroupPage("1", "10");
		}
	}

	final void requestGroupPage(String pageNo, String pageSize) {
		// Only page 1 clears the old rows; later pages are appended to goodsList.
		if ("1".equals(pageNo)) {
			goodsList.clear();
		}
		ApiClient.getScanProductFromGroup(LoginHelper.getShopCode(this), group.getGroupCode(), pageNo, pageSize,
				httpListener, this);
	}

	final void toggleUpDown() {
		CommonDialog dialog = new CommonDialog(this);
		// A type of "1" makes the dialog ask to take the goods down, and any other type asks to
		// put them up.
		dialog.setMessage(getString("1".equals(selectedGoods.getType()) ? R.string.down_goods_confirm : R.string.up_goods_confirm));
		dialog.getDialog().setCancelClickListener(new DismissDialogClickListener(this, dialog));
		// The confirm listener receives the type as it was when the dialog opened, not the type at
		// the moment of the click.
		dialog.getDialog().setConfirmClickListener(new ToggleTypeClickListener(this, selectedGoods.getType(), dialog));
		dialog.getDialog().show();
	}

	final void toggleType(String status) {
		showLoading();
		ApiClient.getProductUpOrDown(LoginHelper.getShopCode(this), selectedGoods.getGoodsCode(), status, httpListener, this);
	}

	final void showDeleteDialog() {
		CommonDialog dialog = new CommonDialog(this);
		dialog.setMessage(getString(R.string.sure_to_delete_goods));
		dialog.getDialog().setCancelClickListener(new CancelDialogClickListener(this, dialog));
		dialog.getDialog().setConfirmClickListener(new ConfirmDialogClickListener(this, dialog));
		dialog.getDialog().show();
	}

	final void confirmDelete() {
		showLoading();
		ApiClient.deleteProduct(LoginHelper.getShopCode(this), selectedGoods.getGoodsCode(), httpListener, this);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		selectedGoods = goodsAdapter.getItem(position);
		final OptionDialog dialog = new OptionDialog(this);
		dialog.setMessage(getString(R.string.group_remove_goods, group.getGroupName()));
		// The confirm listener is given the goods' type along with the dialog.
		dialog.getDialog().setConfirmClickListener(new GroupActionDialogClickListener(this, selectedGoods.getType(), dialog));
		dialog.getDialog().setCancelClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.getDialog().dismiss();
			}
		});
		dialog.getDialog().show();
		// Returning true consumes the long press, so the list does not also treat it as a click.
		return true;
	}

	/**
	 * Keeps the item's other groups; the server refuses to leave it in none.
	 */
	final void removeFromGroup() {
		List<String> codes = new ArrayList<String>();
		for (GroupEntity other : selectedGoods.getGroup()) {
			// Groups are matched by code, so an item that lists this group more than once loses
			// every copy.
			if (!other.getGroupCode().equals(group.getGroupCode())) {
				codes.add(other.getGroupCode());
			}
		}
		submitGroupList(LoginHelper.getShopCode(this), selectedGoods.getGoodsCode(), codes);
	}

	final void requestGroups() {
		showLoading();
		ApiClient.getShopGroup(LoginHelper.getShopCode(this), httpListener, this);
	}

	final void launchGroupDialog(List<GroupEntity> all, List<GroupEntity> selected) {
		final GroupSelectDialog dialog = new GroupSelectDialog(this, all, selected);
		// The "new group" button closes the picker and opens a name input in its place; the picker
		// is not shown again here.
		dialog.setOnUpdateClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.getDialog().dismiss();
				InputDialog input = new InputDialog(GoodsGroupActivity.this);
				input.setTitle(getString(R.string.new_group));
				input.setHint(getString(R.string.new_groupname));
				input.getDialog().setCancelClickListener(new GoodsGroupCancelListener(GoodsGroupActivity.this, input));
				input.getDialog().setConfirmClickListener(new GoodsGroupShareListener(GoodsGroupActivity.this, input));
				input.getDialog().show();
			}
		});
		// Saving the picker's choice goes through GoodsGroupSaveListener, which is given the
		// dialog.
		dialog.getDialog().setConfirmClickListener(new GoodsGroupSaveListener(this, dialog));
		dialog.getDialog().show();
	}

	/**
	 * The whole list of group codes is sent, so any group missing from codes is removed from the
	 * goods.
	 */
	final void submitGroupList(String shopCode, String goodsCode, List<String> codes) {
		showLoading();
		ApiClient.addProductToGroup(shopCode, goodsCode, codes, httpListener, this);
	}
}
