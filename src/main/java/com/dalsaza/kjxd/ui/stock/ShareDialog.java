/*
 * Builds a ShareView for four platforms from the goods' share entity, with an empty entity and the
 * goods name as fallbacks. The view reports taps back here. A title tap opens a plain text share,
 * and the bottom button just closes. A platform tap logs an optional event, sends a statistics
 * record to the server, then notifies the optional callback. callback and eventId are set only by
 * the longer constructors, after the base constructor has built the view.
 */
package com.dalsaza.kjxd.ui.stock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dalsaza.kjxd.bean.HomePageShareEntity;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.ShareEntity;
import com.dalsaza.kjxd.bean.UpLoadWithShareStatistics;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.share.ShareView;
import com.dalsaza.kjxd.share.shareentity.ShareType;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;
import com.umeng.analytics.MobclickAgent;

/**
 * Shares a goods item: its share text and link to a platform, or its text to any app.
 */
public class ShareDialog extends Dialog implements ShareView.onShareDialogBoundClickListener {

	/**
	 * Called after a platform is picked and its report request has been started, not after the
	 * share itself completes.
	 */
	public interface ShareDialogCallback {
		void onShareFinished();
	}

	private final String goodsCode;
	private final String goodsName;
	private final HomePageShareEntity share;
	private ShareDialogCallback callback;
	/**
	 * Null unless the panel constructor set it; when set, it is logged on every platform pick.
	 */
	private String eventId;

	public ShareDialog(Context context, String goodsCode, String goodsName, String imgUrl, HomePageShareEntity share) {
		super(context);
		this.goodsCode = goodsCode;
		this.goodsName = goodsName;
		// Replaced by an empty entity so the getters below need no null checks. The title then
		// falls back to the goods name.
		this.share = share == null ? new HomePageShareEntity() : share;
		// The cast needs an Activity; any other Context throws here.
		ShareView view = new ShareView((Activity) context);
		view.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA);
		view.setDialogListener(this);
		ShareEntity data = new ShareEntity();
		data.setTitle(this.share.getTitle() == null ? goodsName : this.share.getTitle());
		data.setText(this.share.getContent());
		data.setUrl(this.share.getUrl());
		view.setShareData(data, "0");
		setContentView(view);
	}

	public ShareDialog(Context context, String goodsCode, String goodsName, String imgUrl, HomePageShareEntity share,
			ShareDialogCallback callback) {
		this(context, goodsCode, goodsName, imgUrl, share);
		this.callback = callback;
	}

	/**
	 * From a goods row whose panel is open: each event is logged, the second when a platform is
	 * picked.
	 */
	public ShareDialog(Context context, View panel, String goodsCode, String goodsName, String imgUrl, Object share,
			String eventId, String platformEventId) {
		// The share object is cast, so anything other than a HomePageShareEntity or null throws.
		this(context, goodsCode, goodsName, imgUrl, (HomePageShareEntity) share);
		// The first event is logged as soon as the dialog is built, before it is shown.
		MobclickAgent.onEvent(context, eventId);
		this.eventId = platformEventId;
	}

	@Override
	public void onTittleClick(String title) {
		// Shares the content text with the goods code and name, not the link set on the view.
		ShareUtil.shareGoods(getContext(), share.getContent(), goodsCode, goodsName);
		dismiss();
	}

	@Override
	public void onBottomBtnClick() {
		dismiss();
	}

	/**
	 * Reports the share to the server: markCode is the shop code and the time.
	 */
	@Override
	public void onItemOnClick(String index) {
		if (eventId != null) {
			MobclickAgent.onEvent(getContext(), eventId);
		}
		String shopCode = LoginHelper.getShopCode(getContext());
		UpLoadWithShareStatistics statistics = new UpLoadWithShareStatistics();
		statistics.setGoodsCode(goodsCode);
		statistics.setGoodsName(goodsName);
		statistics.setShopCode(shopCode);
		// The two parts are joined with no separator; for example, shop code A1 at time 1000 ms
		// gives A11000.
		statistics.setMarkCode(shopCode + System.currentTimeMillis());
		// index is passed through from the ShareView as the platform value.
		statistics.setSharePlatform(index);
		statistics.setIsOpen("2");
		statistics.setStatisticsType("2");
		// Both callbacks are empty, so a failed report is ignored and does not hold the dialog
		// open.
		ApiClient.setShareStatistics(statistics, new SimpleHttpRequestCallback() {
			@Override
			public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
			}

			@Override
			public void onHttpRequestFailed(String url, HttpContextEntity entity) {
			}
		}, getContext());
		// The dialog closes and the callback is told at once, without waiting for the report's
		// reply.
		dismiss();
		if (callback != null) {
			callback.onShareFinished();
		}
	}
}
