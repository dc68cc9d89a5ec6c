/*
 * Shows one product's detail page in a web view, with a bottom bar for adding the goods to the
 * shop, editing, shelving, grouping, sharing and photos. initData reads the intent, loads the page
 * and requests the goods detail, while initView and initListener find the views and wire the
 * clicks. Every server reply arrives in onHttpRequestSuccess or onHttpRequestFailed. These branch
 * on the request URL and update the goods field, the shelf toggle, the add/edit button and the
 * group picker. Most actions end by requesting the detail again, so the bar follows the server's
 * state.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.AppApplication;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.GoodsDetailEntity;
import com.dalsaza.kjxd.bean.GroupEntity;
import com.dalsaza.kjxd.bean.HomePageShareEntity;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.UpLoadWithShareStatistics;
import com.dalsaza.kjxd.bean.responseentity.GoodsDetailResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.frame.BaseWebView;
import com.dalsaza.kjxd.ui.shop.goods.GoodsEditActivity;
import com.dalsaza.kjxd.ui.stock.ShareDialog;
import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.ui.view.picturepick.PicLibraryActivity;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @Description :商品详情
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener, BaseWebView.ShowErrorListener {

	/**
	 * 分享相关类
	 */
	ShareDialog shareDialog;
	/**
	 * 友盟分享统计实例
	 */
	UpLoadWithShareStatistics statistics;

	private BaseWebView webView;
	Activity activity;
	private LinearLayout tabLayout;
	private RelativeLayout rebateLayout;
	private RelativeLayout cashbackLayout;
	private TextView photoText;
	private TextView settingText;
	private ImageView settingIcon;
	private LinearLayout settingLayout;
	private LinearLayout editLayout;
	private LinearLayout goodsEditPanel;
	private LinearLayout upDownLayout;
	private LinearLayout sortLayout;
    private ImageView shelfToggleIcon;
	private TextView shelfToggleText;
	private TextView shipmentsText;
	private TextView supplierText;
	private LinearLayout rebateContainer;
	private TextView gradeIntroduceText;

	/**
	 * Detail page address from the intent. It may be null or empty, in which case bindGoodsDetail
	 * loads the address from the detail reply.
	 */
	private String url = "";
	private String goodsName = "";

	private Intent intent;
	private String goodsCode;// 商品编码

	/**
	 * 返利显示框组
	 */
	private int[] gradeShowIds = { R.id.grad_show1, R.id.grad_show2, R.id.grad_show3, R.id.grad_show4 };

	/**
	 * 对应差额显示
	 */
	private int[] rebateIds = { R.id.goods_rebate1, R.id.goods_rebate2, R.id.goods_rebate3, R.id.goods_rebate4 };

	/**
	 * Defaults to "1" when the intent has none; it is sent with every detail request.
	 */
	private String goodsType;
	/**
	 * Share data from the latest detail reply. It is null until one arrives and is handed to the
	 * share dialog as it stands.
	 */
	private HomePageShareEntity shareEntity;
	/**
	 * Latest goods detail. It stays null until a successful detail reply, so several actions check
	 * it before use.
	 */
	GoodsDetailEntity goods;

	@Override
	public void initView() {
		setContentView(R.layout.activity_goods_detail);
		activity = this;
		webView = (BaseWebView) findViewById(R.id.wv_goods_Detail);// 商品详情页（webView）
		tabLayout = (LinearLayout) findViewById(R.id.layout_tab_goods_detail);// 下方菜单列表frameLayout
		rebateLayout = (RelativeLayout) findViewById(R.id.layout_rebate);
		photoText = (TextView) findViewById(R.id.tv_photo);// 给照片
		settingText = (TextView) findViewById(R.id.tv_setting);// 设置
		settingIcon = (ImageView) findViewById(R.id.iv_setting);// 设置图标
		editLayout = (LinearLayout) findViewById(R.id.layut_goodsedit);// 编辑面板相关layout
		/**
		 * 编辑
		 */
		goodsEditPanel = (LinearLayout) findViewById(R.id.goods_edit_layout);
		/**
		 * 上下架商品
		 */
		upDownLayout = (LinearLayout) findViewById(R.id.goods_up_down);
		/**
		 * 商品排序
		 */
		sortLayout = (LinearLayout) findViewById(R.id.goods_sort);
		/**
		 * 常见等级的返利面板
		 */
		cashbackLayout = (RelativeLayout) findViewById(R.id.layout_cashback_show);

		/**
		 * 供货商信息
		 */
		supplierText = (TextView) findViewById(R.id.supplier_message);
		shipmentsText = (TextView) findViewById(R.id.shipments);

		settingLayout = (LinearLayout) findViewById(R.id.layout_setting);// 点击编辑和设置按钮的layout

		/**
		 * 会员等级介绍
		 */
		gradeIntroduceText = (TextView) findViewById(R.id.grade_introduce);

		/**
		 * 代销返利金额
		 */
		rebateContainer = (LinearLayout) findViewById(R.id.goods_rebate);

        /**
         * 上下架标识的 显示区域
         */
        shelfToggleIcon = (ImageView) findViewById(R.id.shelf_onoff_iv);
        shelfToggleText = (TextView) findViewById(R.id.shelf_onoff_tv);
	}

	@Override
	public void initData() {
		// The title bar's right text leads to onRightClick, which opens sharing.
		setRightText(R.string.brand_detail_start_saling);
		statistics=new UpLoadWithShareStatistics();
		/**
		 * 获取传过来的参数
		 */
		readIntentExtras();

		setTitleText(goodsName);
		initWebView();// 初始化网页
		// Logged-out users see the bar with the add button at once, without waiting for the detail
		// reply.
		if (!LoginHelper.isLoggedIn(activity)) {
			showTabLayout();
			showAddButton();
		}

		// Requests the goods detail; the reply fills goods and sets up the bottom bar.
		loadShopGroups();
	}

	@SuppressLint("SetJavaScriptEnabled") private void initWebView() {
		// JavaScript is on for the interface added below. Caching is off, so every visit reloads
		// the page.
		webView.getSettings().setJavaScriptEnabled(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.addJavascriptInterface(new GoodsDetailJsInterface(this), "");
		webView.setShowLoading(true);
		webView.setWebViewClient(new GoodsDetailWebViewClient(this, webView));
		webView.setWebChromeClient(new GoodsDetailWebChromeClient(this, webView));
		webView.setOnTouchListener(new WebViewTouchListener(this));
		// url may be null or empty here; in that case the address comes later, from the detail
		// reply.
		webView.loadUrl(url);
	}

	@Override
	public void initListener() {
		rebateLayout.setOnClickListener(this);
		photoText.setOnClickListener(this);
		settingLayout.setOnClickListener(this);// 设置／编辑
		gradeIntroduceText.setOnClickListener(this);
		goodsEditPanel.setOnClickListener(this);
		upDownLayout.setOnClickListener(this);
		sortLayout.setOnClickListener(this);
		webView.setShowError(this);
	}

	@Override
	public void loadData() {

	}

	@Override
	public void refreshData() {
		// 不需要实现
	}

	/**
	 * 点击分享
	 */
	@Override
	protected void onRightClick(View v) {
		// Closes the cashback and edit panels before sharing.
		hideOverlays();
		if (LoginHelper.isLoggedIn(activity)) {
			MobclickAgent.onEvent(activity, "1069");
			// The share image stays null if the detail has not arrived yet.
			String imgUrl = null;
			if (null != goods){
				imgUrl = goods.getImgUrl();
			}
			shareDialog = new ShareDialog(activity, goodsCode, goodsName, imgUrl, shareEntity);
			shareDialog.show();
		} else {
			// Logged-out users are sent to log in instead of sharing.
			LoginHelper.openLoginActivity(activity);
		}
	}

	/**
	 * @Description :从Intent中读取传递过来的变量
	 */
	private void readIntentExtras() {
		goodsCode = getIntent().getStringExtra("GOODS_CODE");
		url =  getIntent().getStringExtra("URL");
		goodsName = getIntent().getStringExtra("GOODS_NAME");
		goodsType = getIntent().getStringExtra("GOODS_TYPE");
		// A missing or empty type falls back to "1".
		if (goodsType == null || "".equals(goodsType)) {
			goodsType = "1";
		}
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		super.onHttpRequestSuccess(url, entity);
		// Each branch matches the exact request URL. Replies for any other URL are left to the
		// base class.
		if ("http://api.store.example/mob/entry/addProductToShop".equals(url)) {// 添加到店铺
			if (entity.code == 1) {
				ToastUtil.showToast(activity, activity.getString(R.string.add_to_shop_success));
				// Requests the detail again so the bar reflects the goods as added.
				loadShopGroups();
			} else {
				ToastUtil.showToast(activity, entity.message);
			}
		} else if ("http://api.store.example/mob/entry/getGoodsDetail".equals(url)) {// 获取商品详细信息
			// The bar is shown on every detail reply, even one with a failure code.
			if (tabLayout.getVisibility() == View.GONE) {
				showTabLayout();
			}
			if (entity.code == 1) {
				if(entity.responseVo != null && ((GoodsDetailResponseEntity) entity.responseVo).getGoods() != null){
					goods = ((GoodsDetailResponseEntity) entity.responseVo).getGoods();
					// isAdd "0" shows the add button and "1" the edit icon; any other value leaves
					// the button as it was.
					if ("0".equals(goods.getIsAdd())) {
						showAddButton();
					} else if ("1".equals(goods.getIsAdd())) {
						showEditIcon();
					}

					bindGoodsDetail();
					showShipmentInfo();
				}
			} else {
				// A non-success code falls back to the add button.
				showAddButton();
			}

		} else if ("http://api.store.example/mob/entry/getProductUpOrDown".equals(url)) {
			if (entity.code == 1) {
				// The reply tag holds the new shelf state: "1" shows the take-down action and "2"
				// the put-up action.
				if ("1".equals(entity.getResponseVo().getTag().toString())) {//上架
					showDownButton();
				} else if ("2".equals(entity.getResponseVo().getTag().toString())) {//下架
					showUpButton();
				}
			}
		}else if ("http://api.store.example/mob/entry/getShopGroup".equals(url)) {
			if (entity.code == 1) {
				// Groups are cached app-wide. The picker opens only once goods is known, pairing
				// all groups with the goods's own groups.
				GoodsGroupEntity groupEnity = (GoodsGroupEntity) entity.getResponseVo();
				AppApplication.getInstance().setGroups(groupEnity.getGroup());
				if (goods != null){
					showGroupPicker(groupEnity.getGroup(), goods.getGroup());
				}
			}
		} else if ("http://api.store.example/mob/entry/addProductToGroup".equals(url)) {
			// On code -11 a message is shown; the detail is requested again whatever the code.
			if (entity.code == -11) {
				ToastUtil.showToast(activity, getString(R.string.group_must_have_one));
			}
			// 被添加到/从指定分组移除，刷新分组列表
			loadShopGroups();
		} else if ("http://api.store.example/mob/entry/addShopGroup".equals(url)) {
			// On failure the cached groups stay as they were, but the picker still reopens with
			// them when goods is loaded.
			if (entity.code != 1) {
				ToastUtil.showToast(this, entity.message);
			} else {
				ToastUtil.showToast(this, getString(R.string.new_group_success));
				GoodsGroupEntity groupEnity = (GoodsGroupEntity) entity
						.getResponseVo();
				AppApplication.getInstance()
						.setGroups(groupEnity.getGroup());
			}
			if (goods != null) {
				showGroupPicker(AppApplication.getInstance().getGroups(),
						goods.getGroup());
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity entity) {
		super.onHttpRequestFailed(url, entity);
		// Only two failures get handling here: the detail request still shows the bar, and
		// grouping shows a message on -11.
		if ("http://api.store.example/mob/entry/addProductToShop".equals(url)) {
			// 添加到店铺失败
		} else if ("http://api.store.example/mob/entry/getGoodsDetail".equals(url)) {
			// 获取商品详细信息失败
			showTabLayout();
		} else if ("http://api.store.example/mob/entry/getProductUpOrDown".equals(url)) {
		} else if ("http://api.store.example/mob/entry/addProductToGroup".equals(url)) {
			if (entity.code == -11) {
				ToastUtil.showToast(activity, getString(R.string.group_must_have_one));
			}
		}
	}

	private void bindGoodsDetail() {

		// 绑定商品详情
		if (TextUtils.isEmpty(url)) {
			// The server's page is loaded only when the intent gave no URL, so a supplied URL is
			// not reloaded.
			url = goods.getGoodsDetailUrl();
			webView.loadUrl(url);
		}
		shareEntity = goods.getShare();

		// IsShelves "1" selects the toggle to offer take-down; "2" clears it to offer put-up.
		if ("1".equals(goods.getIsShelves())) {//上架
			showDownButton();
		} else if ("2".equals(goods.getIsShelves())) {//下架
			showUpButton();
		}

		// A missing speed or supplier clears the text instead of showing a bare label.
		if (goods.getSpeed() != null) {
			shipmentsText.setText(getString(R.string.speeds) + goods.getSpeed());
		} else {
			shipmentsText.setText("");
		}

		if (goods.getGoodsFirm() != null) {
			supplierText.setText(getString(R.string.goodsfirm) + goods.getGoodsFirm());
		} else {
			supplierText.setText("");
		}
		
		List<String> goodsRebate = goods.getGoodsRebate();
		String level = goods.getLevel();
		// rebateIds and gradeShowIds hold four ids each, so the list must have at most four
		// entries, one per grade.
		if (goodsRebate != null && goodsRebate.size() > 0) {
			showRebateInfo();
			for (int i = 0; i < goodsRebate.size(); i++) {
				((TextView) findViewById(rebateIds[i])).setText(getString(R.string.coin_symbol) + goodsRebate.get(i));
				// The logged-in user's grade is matched by position: level "2" turns the second
				// grade and its rebate red.
				if (LoginHelper.isLoggedIn(activity) && level.equals(String.valueOf(i + 1))) {
					((TextView) findViewById(gradeShowIds[i])).setTextColor(getResources().getColor(R.color.color_text_red));
					((TextView) findViewById(rebateIds[i])).setTextColor(getResources().getColor(R.color.color_text_red));
				}
			}
		}

	}

    /**
     * The toggle's selected state is the shelf state that onClick reads. Unselected means off the
     * shelf, so the bar offers put-up.
     */
    void showUpButton() {
        shelfToggleIcon.setSelected(false);
        shelfToggleText.setText(super.getString(R.string.goods_manage_up));
    }

    /**
     * Selected means on the shelf, so the next click sends "2" to take the goods down.
     */
    void showDownButton() {
        shelfToggleIcon.setSelected(true);
        shelfToggleText.setText(super.getString(R.string.goods_manage_down));
    }

	void showShipmentInfo() {
		shipmentsText.setVisibility(View.VISIBLE);
		supplierText.setVisibility(View.VISIBLE);
	}

	void showRebateInfo() {
		rebateContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onShowError(boolean isDone) {
		tabLayout.setVisibility(isDone ? View.GONE : View.VISIBLE);
	}

	void showTabLayout() {
		tabLayout.setVisibility(View.VISIBLE);
		// The animation replays on each call, even when the bar is already visible.
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.footer_goods_appear);
		tabLayout.startAnimation(animation);
	}

	void showAddButton() {
		settingText.setVisibility(View.VISIBLE);
		settingIcon.setVisibility(View.GONE);
	}


	void showEditIcon() {
		settingText.setVisibility(View.GONE);
		settingIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * @Description :检查页面，恢复初始状态
	 */
	void hideOverlays() {
		// Returns the overlays to their initial state: the edit panel fades out and the cashback
		// panel simply hides.
		if (cashbackLayout.getVisibility() == View.VISIBLE) {
			cashbackLayout.setVisibility(View.GONE);
		}

		if (editLayout.getVisibility() == View.VISIBLE) {
			editLayout.setVisibility(View.GONE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_anim_disappear);
			editLayout.startAnimation(animation);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 200 comes from the edit screen and does nothing extra. Request 300 starts from
		// the add button when logged out; if a shop code now exists, it retries the add. The
		// detail is requested again in every case, whatever the result code.
		switch (requestCode) {
			case 200:
				break;
			default:
				if (!TextUtils.isEmpty(LoginHelper.getShopCode(activity))) {
					switch (requestCode) {
						case 300:
							setShelfStatus("1");
							break;
						default:
							break;
					}
				}
				break;
		}
		loadShopGroups();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_rebate:// 等级代销返利
			MobclickAgent.onEvent(activity, "1080");
			// Toggles the cashback panel and always closes the edit panel.
			if (cashbackLayout.getVisibility() == View.VISIBLE) {
				cashbackLayout.setVisibility(View.GONE);
			} else {
				cashbackLayout.setVisibility(View.VISIBLE);
			}
			if (editLayout.getVisibility() == View.VISIBLE) {
				editLayout.setVisibility(View.GONE);
				Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_anim_disappear);
				editLayout.startAnimation(animation);
			}
			break;
		case R.id.tv_photo:
			MobclickAgent.onEvent(activity, "1082");// 给照片
			hideOverlays();
			intent = new Intent(this, PicLibraryActivity.class);
			intent.putExtra("no_checkbox", "no_checkbox");
			intent.putExtra("goods_code", goodsCode);
			intent.putExtra("titlename", goodsName);
			startActivity(intent);
			break;
		case R.id.layout_setting:
			if (cashbackLayout.getVisibility() == View.VISIBLE) {
				cashbackLayout.setVisibility(View.GONE);
			}
			if (LoginHelper.isLoggedIn(activity)) {
				// Both checks run, but showAddButton and showEditIcon make the text and the icon
				// exclusive, so only one branch acts.
				if (settingText.getVisibility() == View.VISIBLE) {// 设置
					MobclickAgent.onEvent(activity, "1083");
					// Adds the goods to the shop with status "1".
					setShelfStatus("1");
				}
				if (settingIcon.getVisibility() == View.VISIBLE) {// 编辑
				    //编辑按钮
					MobclickAgent.onEvent(activity, "1084");
					if (editLayout.getVisibility() == View.GONE) {
						editLayout.setVisibility(View.VISIBLE);
						Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_anim_appear);
						editLayout.startAnimation(animation);
					} else {
						editLayout.setVisibility(View.GONE);
						Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha_anim_disappear);
						editLayout.startAnimation(animation);
					}
				}
			} else {
				// The result returns as request 300, and onActivityResult then retries the add.
				LoginHelper.openMinisnsForResult(activity, 300);
			}
			break;
		case R.id.grade_introduce: //会员等级介绍
			MobclickAgent.onEvent(activity, "1081");
			hideOverlays();
			ShareUtil.openWebPage(this, getString(R.string.grade_introduce_url), getString(R.string.grade_introduce), "1");
			break;
		case R.id.goods_edit_layout:
			MobclickAgent.onEvent(activity, "1087");//商品编辑
			if(LoginHelper.isLoggedIn(activity)){
				// Editing needs both login and network; the result returns as request 200.
				if (NetworkUtil.isNetworkAvailable(activity)) {
					hideOverlays();
					intent = new Intent(this, GoodsEditActivity.class);
					intent.putExtra("GOODS_CODE", goodsCode);
					startActivityForResult(intent, 200);
				} else {
					ToastUtil.showToast(activity, getString(R.string.no_net));
				}
			}else{
				LoginHelper.openLoginActivity(activity);
			} 
			break;
		case R.id.goods_up_down: //上下架商品
			MobclickAgent.onEvent(activity, "1086");
			// A selected toggle means on the shelf, so the click asks to take the goods down; the
			// reply's tag then flips the toggle.
			if (shelfToggleIcon.isSelected()) {
				setUpDownStatus("2");//下架
			} else {
				setUpDownStatus("1");//上架
			}
			break;
		case R.id.goods_sort: //商品排序
			MobclickAgent.onEvent(activity, "1085");//商品排序
			hideOverlays();
			// Without loaded goods the picker can't show the goods's groups, so the detail is
			// requested again and a no-network message is shown.
			if (null == goods){
				loadShopGroups();
				ToastUtil.showToast(this, getString(R.string.no_net));
			} else {
				openSortDialog();
			}
			break;
		default:
			break;
		}
	}

	private void loadShopGroups() {
		// Sends the shop code, goods code and type; the reply is handled by the detail branch of
		// onHttpRequestSuccess.
		ApiClient.getGoodsDetail(activity, this, LoginHelper.getShopCode(activity), goodsCode, goodsType);
	}


	/**
	 * 设置商品上/下架状态
	 * 
	 * @param status
	 *            上架（"1"）/下架（"2"）
	 */
	private void setShelfStatus(String status) {
		String shopCode = LoginHelper.getShopCode(activity);
		// The reply arrives in the add-to-shop branch, which requests the detail again on success.
		ApiClient.addProductToShop(shopCode, goodsCode, status, this, activity);
	}
	
	/**
	 * 设置商品上/下架状态
	 * 
	 * @param status
	 *            上架（"1"）/下架（"2"）
	 */
	private void setUpDownStatus(String status) {
		String shopCode = LoginHelper.getShopCode(activity);
		// The reply carries the new shelf state in its tag and is handled in the up-or-down
		// branch.
		ApiClient.getProductUpOrDown(shopCode, goodsCode, status, this, activity);
	}

	/**
	 * 调出商品排序对话框
	 */
	private void openSortDialog() {
		// Requests the shop's groups; the reply opens the group picker once goods is loaded.
		ApiClient.getShopGroup(LoginHelper.getShopCode(activity), this, activity);
	}

	/**
	 * 将商品添加到分组
	 * 
	 * @param shopCode
	 *            用户编码
	 * @param goodsCode
	 *            商品编码
	 * @param selectedGroups
	 *            选择的组别
	 */
	final void submitGroupSelection(String shopCode, String goodsCode, List<String> selectedGroups) {
		// The reply shows a message on code -11 and requests the detail again.
		ApiClient.addProductToGroup(shopCode, goodsCode, selectedGroups, this, activity);
	}

	/**
	 * 弹出分组选择对话框
	 * 
	 * @param group
	 *            分组列表
	 * @param groups
	 *            商品所在分组列表
	 */
	private void showGroupPicker(List<GroupEntity> group, List<GroupEntity> groups) {
		// group holds every shop group and groups the ones this goods belongs to; the update and
		// confirm actions go to listeners that hold this activity and the dialog.
		final GroupSelectDialog groupSelectDialog = new GroupSelectDialog(activity, group, groups);
		groupSelectDialog.setOnUpdateClickListener(new GroupSelectedListener(this, groupSelectDialog));
		groupSelectDialog.getDialog().setConfirmClickListener(new GroupDialogRightListener(this, groupSelectDialog));
		groupSelectDialog.getDialog().show();
	}

	/**
	 * 输入新分组名称
	 */
	final void showNewGroupDialog() {
		// Cancel and confirm are handled by listeners that hold this activity and the input
		// dialog.
		final InputDialog inputDialog = new InputDialog(activity);
		inputDialog.setTitle(getString(R.string.new_group));
		inputDialog.setHint(getString(R.string.new_groupname));
		inputDialog.getDialog().setCancelClickListener(new NewGroupLeftListener(this, inputDialog));
		inputDialog.getDialog().setConfirmClickListener(new NewGroupRightListener(this, inputDialog));
		inputDialog.getDialog().show();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is started here and ended in onPause, so the two calls stay paired.
		MobclickAgent.onPageStart("101007");// 商品详情(MPV)
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101007");
		MobclickAgent.onPause(this);
	}
}
