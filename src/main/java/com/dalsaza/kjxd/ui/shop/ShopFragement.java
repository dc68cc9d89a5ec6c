/*
 * Shows a login button when nobody is logged in, and otherwise shows the shop content and fills it
 * from two requests. On every resume it registers itself with ShopInfoNotifier and fires the
 * shop-info and balance requests. Both replies come back through onHttpRequestSuccess, which tells
 * them apart by the type of the response object. Taps on the entry views go through one onClick
 * switch, which opens the matching screen.
 */
package com.dalsaza.kjxd.ui.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.BalanceResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.ShopInfoEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseFragment;
import com.dalsaza.kjxd.ui.notify.ShopInfoNotifier;
import com.dalsaza.kjxd.ui.shop.goods.GoodsManageActivity;
import com.dalsaza.kjxd.ui.shop.information.ShopInforActivity;
import com.dalsaza.kjxd.ui.setting.SettingActivity;
import com.dalsaza.kjxd.ui.shop.msg.MessageActivty;
import com.dalsaza.kjxd.ui.shop.order.OrderListActivity;
import com.dalsaza.kjxd.ui.shop.order.OrderReturnActivity;
import com.dalsaza.kjxd.util.ImageLoadUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

/**
 * The shop tab: the shop's header and balance and the ways into the shop's screens, or the way to
 * log in when nobody is. It loads the shop again whenever ShopInfoNotifier says it changed.
 */
public class ShopFragement extends BaseFragment implements View.OnClickListener, ShopInfoNotifier.Listener {

	/**
	 * Every view here gets this fragment as its click listener in setListeners, so an id must also
	 * have a case in onClick, or its tap falls through to the default and does nothing.
	 */
	private static final int[] ENTRIES = { R.id.btn_shop_login, R.id.ll_shop_header, R.id.ll_shop_order, R.id.ll_shop_goods, R.id.ll_shop_return, R.id.ll_shop_message,
			R.id.ll_shop_user_center, R.id.ll_shop_setting };

	/**
	 * Holds the last shop reply so the header tap can pass it on; it stays null until the first
	 * shop reply arrives.
	 */
	private ShopInfoEntity shopInfo;

	@Override
	public void initViews() {
		setContentLayout(R.layout.fragment_shop);
	}

	@Override
	public void setListeners() {
		for (int id : ENTRIES) {
			findView(id).setOnClickListener(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The login state is read on every resume, so returning from the login screen switches the
		// button and the content without a restart.
		boolean loggedIn = LoginHelper.isLoggedIn(getActivity());
		findView(R.id.btn_shop_login).setVisibility(loggedIn ? View.GONE : View.VISIBLE);
		findView(R.id.ll_shop_content).setVisibility(loggedIn ? View.VISIBLE : View.GONE);
		// Registering on each resume takes the single listener slot back from any other screen
		// that set it in the meantime.
		ShopInfoNotifier.getInstance().setListener(this);
		if (loggedIn) {
			// The same reload path is used for the first load and for later notifier updates; the
			// data argument is ignored.
			onShopInfoUpdate(null);
		}
	}

	@Override
	public void onShopInfoUpdate(Object data) {
		// The two requests are independent, and their replies may arrive in either order; each
		// reply fills only its own views.
		ApiClient.getShopInfo(LoginHelper.getShopCode(getActivity()), this, getActivity(), true);
		ApiClient.getBalance(getActivity(), this);
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		// A failed reply is ignored silently. The view check skips replies that arrive after the
		// fragment's view is gone, when findView would have nothing to fill.
		if (entity.code != 1 || getView() == null) {
			return;
		}
		if (entity.responseVo instanceof ShopInfoEntity) {
			shopInfo = (ShopInfoEntity) entity.responseVo;
			((TextView) findView(R.id.tv_shop_name)).setText(shopInfo.getShopName());
			((TextView) findView(R.id.tv_shop_introduct)).setText(shopInfo.getShopIntroduction());
			// R.drawable.icon_default_avatar is passed to the image loader along with the logo
			// view.
			ImageLoadUtil.loadImage(shopInfo.getShopImgUrl(), (ImageView) findView(R.id.iv_shop_logo), null,
					R.drawable.icon_default_avatar);
		} else if (entity.responseVo instanceof BalanceResponseEntity) {
			((TextView) findView(R.id.tv_shop_balance)).setText(
					getString(R.string.shop_balance, ((BalanceResponseEntity) entity.responseVo).getBalance()));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_shop_login:
			LoginHelper.openLoginActivity(getActivity());
			break;
		case R.id.ll_shop_header:
			// The info screen receives the cached shopInfo under "key_shop_infor", so it shows
			// whatever the last shop reply held.
			startActivity(new Intent(getActivity(), ShopInforActivity.class).putExtra("key_shop_infor", shopInfo));
			break;
		case R.id.ll_shop_order:
			startActivity(new Intent(getActivity(), OrderListActivity.class));
			break;
		case R.id.ll_shop_goods:
			startActivity(new Intent(getActivity(), GoodsManageActivity.class));
			break;
		case R.id.ll_shop_return:
			startActivity(new Intent(getActivity(), OrderReturnActivity.class));
			break;
		case R.id.ll_shop_message:
			startActivity(new Intent(getActivity(), MessageActivty.class));
			break;
		case R.id.ll_shop_user_center:
			LoginHelper.openUserCenter(getActivity());
			break;
		case R.id.ll_shop_setting:
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;
		default:
			break;
		}
	}
}
