/*
 * Shows one tab of a shop's goods in a paginated list and sends the server calls that load,
 * delete, shelve, regroup and share goods. goodsType picks the source: "1" and "2" load through
 * loadGoodsList, and any other type loads the goods of categoryCode through loadShopGoods. While
 * attached, the fragment observes ActivityStackManager. resetAndNotifyTabs broadcasts the other
 * tabs' type codes, and update reloads page 1 when a code matches this tab or is "4". Most replies
 * arrive at the shared apiCallback. Dialog buttons and list events go to small listener classes
 * that each hold this fragment.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.ShopGoodsAdapter;
import com.dalsaza.kjxd.bean.GroupEntity;
import com.dalsaza.kjxd.bean.ShopGoodsEntity;
import com.dalsaza.kjxd.bean.UpLoadWithShareStatistics;
import com.dalsaza.kjxd.bean.responseentity.ManageGoodsEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.share.ShareView;
import com.dalsaza.kjxd.ui.frame.BaseFragment;
import com.dalsaza.kjxd.ui.manager.ActivityStackManager;
import com.dalsaza.kjxd.ui.stock.ShareDialog;
import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;
import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.dalsaza.kjxd.util.api.GoodsApiCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * @Description: 店铺管理页面
 */
@SuppressLint("ValidFragment")
public class GoodsManageFragement extends BaseFragment implements
		ShopGoodsAdapter.GoodsListCallback, ShareView.onShareDialogBoundClickListener,
		Observer {
	
	private View rootView;
	PaginationListView listView;
	ShopGoodsAdapter adapter;
	List<ShopGoodsEntity> goodsList;
	List<GroupEntity> groupList;
	/**
	 * The goods that removeGoods, updateGoodsStatus and GroupSelectConfirmListener act on. It must
	 * be set before any of them runs, because each of them dereferences it.
	 */
	ShopGoodsEntity selectedGoods;
	GoodsManageActivity parentActivity;
	private AlertDialog dialog;
	private ShareView shareView;
	String goodsCode;
	String goodsName;
	ShareDialog stockCallback;
	ManageGoodsEntity manageGoodsEntity;
	private final String shelfOnStatus = "1";
	private final String shelfOffStatus = "2";
	private boolean loaded = false;
	/**
	 * Tab type. "1" and "2" load through getManageProduct, and any other value loads a category
	 * through getProductFromGroup.
	 */
	String goodsType = "1";
	/**
	 * Page index sent to the server, counted from 1. The pagination listener raises it for
	 * load-more, and refresh and resetAndNotifyTabs set it back to 1.
	 */
	int pageNumber = 1;
	/**
	 * Every request asks for 10 items per page.
	 */
	final int pageSize = 10;
	String shareText = "";
	private final int requestCode = 1001;

	/**
	 * A null goodsType keeps the default "1". categoryCode may be null, in which case a category
	 * tab never sends a load request.
	 */
	public GoodsManageFragement(String goodsType, String categoryCode) {
		if (goodsType != null) {
			this.goodsType = goodsType;
		}
		this.categoryCode = categoryCode;
		shareStatistics = new UpLoadWithShareStatistics();
	}

	/**
	 * Sets up the list and requests the first page, page 1 with 10 items. Types "1" and "2" use
	 * loadGoodsList. Any other type loads the category only when categoryCode is set.
	 */
	@Override
	public void initViews() {
		setContentLayout(R.layout.fragement_goods_manager);
		listView = (PaginationListView)findView(R.id.lv_shop_manager);
		listView.setOnPaginationListener(paginationListener);
		listView.setOnItemClickListener(itemClickListener);
		listView.getListView().setDividerHeight(0);
		listView.configure(true, true);
		if("1".equals(goodsType) || "2".equals(goodsType)) {
			loadGoodsList(LoginHelper.getShopCode(getActivity()), goodsType, String.valueOf(pageNumber), String.valueOf(pageSize));
		}else {
			if (categoryCode != null) {
				loadShopGoods(LoginHelper.getShopCode(getActivity()),
						categoryCode, String.valueOf(pageNumber),
						String.valueOf(pageSize));	
			}
		}
	}

	/**
	 * parentActivity is set only when the host is a GoodsManageActivity and otherwise stays null.
	 * Registering here, and removing in onDetach, limits broadcasts to the time the fragment is
	 * attached.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof GoodsManageActivity) {
			parentActivity = (GoodsManageActivity) activity;
		}
		ActivityStackManager.getInstance().addObserver(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		ActivityStackManager.getInstance().deleteObserver(this);
	}

	/**
	 * Reloads page 1 when the broadcast code equals this tab's type or is "4". For example, tab
	 * "2" reloads on "2" or "4" and ignores "1" and "3". A tab of type "3" also needs
	 * categoryCode, and tabs of any other type ignore every code.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if ("1".equals(goodsType)) {
			if ("1".equals(data) || "4".equals(data)) {
				loadGoodsList(LoginHelper.getShopCode(getActivity()),
						goodsType, "1", String.valueOf(pageSize));
			}
		} else if ("2".equals(goodsType)) {
			if ("2".equals(data) || "4".equals(data)) {
				loadGoodsList(LoginHelper.getShopCode(getActivity()),
						goodsType, "1", String.valueOf(pageSize));
			}
		} else if ("3".equals(goodsType)) {
			if (categoryCode != null && ("3".equals(data) || "4".equals(data))) {
				loadShopGoods(LoginHelper.getShopCode(getActivity()),
						categoryCode, "1", String.valueOf(pageSize));
			}
		}
	}

	@Override
	public void onGoodsLoadStart() {
	}

	/**
	 * The request's type comes from goodsType, not from the status argument. Type "1" sends the
	 * given userCode, type "2" sends the logged-in shop code, and any other type sends nothing.
	 */
	final void loadGoodsList(String userCode, String status,
			String itemIndex, String itemNum) {
		if("1".equals(goodsType)) {
			ApiClient.getManageProduct(userCode, goodsType, String.valueOf(itemIndex), itemNum, apiCallback, getActivity());
		}else if ("2".equals(goodsType)) {
			ApiClient.getManageProduct(LoginHelper.getShopCode(getActivity()),
					goodsType, itemIndex, itemNum, apiCallback, getActivity());
		}
	}
	
	/**
	 * Fetches one page of a category's goods and passes this fragment, not apiCallback, as the
	 * reply handler.
	 */
	final void loadShopGoods(String shopCode,
			String shopCategroyCode, String itemIndex, String itemNum) {
		ApiClient.getProductFromGroup(
				shopCode,
				shopCategroyCode, itemIndex, itemNum,
				this, getActivity());
	}

	@Override
	public void onGoodsLoadEnd() {
	}

	@Override
	public void onGoodsDataChanged() {
	}
	
	/**
	 * Creates the adapter for goodsType and gives row actions to adapterListener and list
	 * callbacks to this fragment. It uses listView, which initViews assigns.
	 */
	@Override
	public void initAdapter() {
		goodsList = new ArrayList<ShopGoodsEntity>();
		adapter = new ShopGoodsAdapter(getActivity(), null, goodsType);
		adapter.setAdapterListener(adapterListener);
		adapter.setGoodsListCallback(this);
		listView.setAdapter(adapter);
	}

	/**
	 * Sets this tab back to page 1 and broadcasts the two other tab codes. From tab "1" it sends
	 * "2" then "3", which this tab's own update ignores. A tab of any other type only resets
	 * pageNumber.
	 */
	final void resetAndNotifyTabs() {
		pageNumber = 1;

		if ("1".equals(goodsType)) {
			ActivityStackManager.getInstance().notifyDataChanged("2");
			ActivityStackManager.getInstance().notifyDataChanged("3");
		}
		if ("2".equals(goodsType)) {
			ActivityStackManager.getInstance().notifyDataChanged("1");
			ActivityStackManager.getInstance().notifyDataChanged("3");
		}
		if ("3".equals(goodsType)) {
			ActivityStackManager.getInstance().notifyDataChanged("2");
			ActivityStackManager.getInstance().notifyDataChanged("1");
		}
	}

	/**
	 * Shows the loading indicator and asks the server to delete selectedGoods for the logged-in
	 * shop.
	 */
	final void removeGoods() {
		showLoading();
		ApiClient.deleteProduct(LoginHelper.getShopCode(getActivity()),
				selectedGoods.getGoodsCode(), apiCallback, getActivity());
	}

	/**
	 * Sends the given status for selectedGoods to the up/down request, with the reply going to
	 * apiCallback.
	 */
	void updateGoodsStatus(String status) {
		showLoading();
		ApiClient.getProductUpOrDown(LoginHelper.getShopCode(getActivity()),
				selectedGoods.getGoodsCode(), status, apiCallback, getActivity());
	}

	/**
	 * Sends the group codes for the item, and the reply goes to apiCallback.
	 */
	final void saveGoodsGroups(String userCode, String itemCode,
			List<String> list) {
		showLoading();
		ApiClient.addProductToGroup(userCode, itemCode, list, apiCallback,
				getActivity());
	}

	/**
	 * Requests the shop's group list, with the reply going to apiCallback.
	 */
	final void syncGoods() {
		showLoading();
		ApiClient.getShopGroup(LoginHelper.getShopCode(getActivity()),
				apiCallback, getActivity());
	}

	/**
	 * Confirm and cancel each get a listener holding this fragment and the dialog, so either one
	 * can act and close it.
	 */
	final void showDeleteConfirmDialog() {
		final ActionSheetDialog confirmDialog = new ActionSheetDialog(
				getActivity());// 确认删除的dialog
		confirmDialog.setMessage("确认删除此商品吗");
		confirmDialog.getDialog().setConfirmClickListener(new GoodsManageConfirmClickListener(this, confirmDialog));
		confirmDialog.getDialog().setCancelClickListener(new GoodsManageCancelClickListener(this, confirmDialog));
		confirmDialog.getDialog().show();
	}

	/**
	 * A type "2" tab shows the up_goods_confirm text, and every other type shows
	 * down_goods_confirm. The confirm button goes to GoodsManageTypeToggleListener.
	 */
	final void showShelfConfirmDialog() {
		final ActionSheetDialog confirmDialog = new ActionSheetDialog(
				getActivity());
		if ("2".equals(goodsType)) {
			confirmDialog.setMessage(getString(R.string.up_goods_confirm));
		} else {
			confirmDialog.setMessage(getString(R.string.down_goods_confirm));
		}
		confirmDialog.getDialog().setConfirmClickListener(new GoodsManageTypeToggleListener(this, confirmDialog));
		confirmDialog.getDialog().setCancelClickListener(new GoodsManageDismissClickListener(this, confirmDialog));
		confirmDialog.getDialog().show();
	}

	/**
	 * Opens the group picker with the item's current groups and all groups. On confirm,
	 * GroupSelectConfirmListener saves the choice and replaces groupList.
	 */
	void showGroupSelectDialog(List<GroupEntity> selectedGroupList,
			List<GroupEntity> groupList) {
		final GroupSelectDialog dialog = new GroupSelectDialog(getActivity(),
				selectedGroupList, groupList, goodsType);
		dialog.setOnUpdateClickListener(new GoodsManageUpdateClickListener(this, dialog));
		dialog.getDialog().setConfirmClickListener(new GroupSelectConfirmListener(this, dialog));
		dialog.getDialog().show();
	}

	/**
	 * On confirm, NewGroupConfirmListener refuses an empty name and otherwise creates the group.
	 */
	final void showNewGroupDialog() {
		final InputDialog inputDialog = new InputDialog(getActivity());
		inputDialog.setTitle(getString(R.string.new_group));
		inputDialog.setHint(getString(R.string.new_groupname));
		inputDialog.getDialog().setCancelClickListener(new NewGroupCancelListener(this, inputDialog));
		inputDialog.getDialog().setConfirmClickListener(new NewGroupConfirmListener(this, inputDialog));
		inputDialog.getDialog().show();
	}

	/**
	 * Shares using the goodsCode and goodsName stored on the fragment, then closes the share
	 * dialog; the fragment itself never sets one, so there may be none.
	 */
	@Override
	public void onTittleClick(String discoverChanelLabel) {
		ShareUtil.shareGoods(getActivity(), shareText, goodsCode, goodsName);

		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Closes the share dialog if one is held, and does nothing when dialog is null.
	 */
	@Override
	public void onBottomBtnClick() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Fills the single shareStatistics object and sends it, so each share overwrites the previous
	 * values. markCode joins the shop code and the current millis: shop "S1" at 123 ms gives
	 * "S1123".
	 */
	@Override
	public void onItemOnClick(String sharePlatform) {
		shareStatistics.setGoodsCode(goodsCode);
		shareStatistics.setGoodsName(goodsName);
		shareStatistics.setShopCode(LoginHelper.getShopCode(getActivity()));
		shareStatistics.setMarkCode(LoginHelper.getShopCode(getActivity())
				+ System.currentTimeMillis() + "");
		shareStatistics.setSharePlatform(sharePlatform);
		shareStatistics.setIsOpen("2");
		shareStatistics.setStatisticsType("2");
		ApiClient.setShareStatistics(shareStatistics, apiCallback,
				getActivity());
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	/**
	 * Each known view id only shows a toast, and no request is sent.
	 */
	@Override
	public void onViewClick(View view) {
		switch (view.getId()) {
		case R.id.layout_editor:
			ToastUtil.showToast(getActivity(), "编辑商品");
			break;
		case R.id.layout_up_and_down:
			ToastUtil.showToast(getActivity(), "上下架");
			break;
		case R.id.layout_type:
			ToastUtil.showToast(getActivity(), "分类");
			break;
		case R.id.layout_delete:
			ToastUtil.showToast(getActivity(), "删除");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Category whose goods a non-"1"/"2" tab shows. It is set only by the constructor and may be
	 * null.
	 */
	String categoryCode;
	
	/**
	 * 分享统计接口
	 */
	UpLoadWithShareStatistics shareStatistics;
	/**
	 * 下拉刷新及上拉加载的监听
	 */
	PaginationListView.OnPaginationListener paginationListener = new GoodsPaginationListener(this);
	
	/**
	 * listview_item响应事件
	 */
	private AdapterView.OnItemClickListener itemClickListener = new GoodsItemClickListener(this);

	/**
	 * Shared handler for the replies to the list, delete, shelf, group and share-statistics calls.
	 */
	GoodsApiCallback apiCallback = new GoodsManageHttpListener(this);
	
	/**
	 * Receives per-row actions from ShopGoodsAdapter.
	 */
	private ShopGoodsAdapter.GoodsAdapterListener adapterListener = new GoodsManageItemListener(this);
	
}
