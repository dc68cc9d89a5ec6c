/*
 * Each onCreateView makes a fresh FrameLayout root, runs the hooks, and returns it;
 * setContentLayout fills that root and findView searches it. showLoading and dismissLoading
 * forward to the hosting BaseActivity, and showBanners fills a strip with tappable banner
 * pictures.
 */
package com.dalsaza.kjxd.ui.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.TopicArrayEntity;
import com.dalsaza.kjxd.util.ImageLoadUtil;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.api.GoodsApiCallback;

import java.util.List;

/**
 * Base of the fragments: onCreateView calls initViews, bindViews, initAdapter, setListeners and
 * loadData in this order; onDestroyView calls releaseResources.
 */
public class BaseFragment extends Fragment implements GoodsApiCallback {

	View backButton;
	View actionButton;
	/**
	 * Set only in onCreateView, so setContentLayout and findView work from initViews onward.
	 */
	private FrameLayout contentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = new FrameLayout(getActivity());
		initViews();
		bindViews();
		initAdapter();
		setListeners();
		// Runs before the view is returned, so getView() stays null until onCreateView returns.
		loadData();
		return contentView;
	}

	@Override
	public void onDestroyView() {
		releaseResources();
		super.onDestroyView();
	}

	public void setContentLayout(int layoutResID) {
		// Old content is removed first, so a second call swaps layouts instead of stacking them.
		contentView.removeAllViews();
		LayoutInflater.from(getActivity()).inflate(layoutResID, contentView, true);
	}

	public View findView(int id) {
		return contentView.findViewById(id);
	}

	/**
	 * The host must be a BaseActivity, or the cast throws ClassCastException.
	 */
	public void showLoading() {
		((BaseActivity) getActivity()).showLoading();
	}

	public void dismissLoading() {
		((BaseActivity) getActivity()).dismissLoading();
	}

	/**
	 * Shows the banners in the strip; a banner's picture opens its link under the given title.
	 */
	protected void showBanners(LinearLayout strip, List<TopicArrayEntity> banners,
			final int titleId) {
		// Cleared first so repeated calls do not stack banners. banners must not be null, since
		// the for-each loop would throw.
		strip.removeAllViews();
		for (final TopicArrayEntity banner : banners) {
			ImageView image = (ImageView) LayoutInflater.from(getActivity())
					.inflate(R.layout.item_banner, strip, false);
			ImageLoadUtil.loadImage(banner.getImgUrl(), image, null, R.drawable.bg_default_big);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The title string is looked up when tapped, not when shown.
					ShareUtil.openWebPage(getActivity(), banner.getLinkUrl(), getString(titleId), "");
				}
			});
			strip.addView(image);
		}
	}

	public void initViews() {
	}

	public void bindViews() {
	}

	public void initAdapter() {
	}

	public void setListeners() {
	}

	public void loadData() {
	}

	public void releaseResources() {
	}

	/**
	 * The back button: false lets the activity go back.
	 */
	public boolean onBackClick(View v) {
		// Always false here, so back is left to the activity unless a subclass overrides this.
		return false;
	}

	public void onViewClick(View v) {
	}

	@Override
	public void onHttpRequestBegin(String url) {
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
	}

	/**
	 * Empty here, unlike BaseActivity, which maps it to onLoadComplete or onServerError.
	 */
	@Override
	public void onHttpRequestComplete(boolean success, String url, HttpContextEntity entity) {
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity entity) {
	}

	@Override
	public void onHttpRequestCancel(String url, HttpContextEntity entity) {
	}
}
