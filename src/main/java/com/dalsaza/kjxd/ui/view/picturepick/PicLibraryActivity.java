/*
 * Reuses the picture picker for a goods item's share materials, fetched from the server instead of
 * the device's pictures. With no_checkbox it swaps the grid for a list of materials that can be
 * shared or viewed. Otherwise the pictures of all materials fill the grid, to be picked and
 * returned under pic_url_array.
 */
package com.dalsaza.kjxd.ui.view.picturepick;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.OptimizationShareAdapter;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.OptShareEntity;
import com.dalsaza.kjxd.bean.responseentity.OptShareResponseEntity;
import com.dalsaza.kjxd.callback.share.ShareCallback;
import com.dalsaza.kjxd.callback.share.ShareItemListener;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A goods item's share materials ("goods_code"), titled "titlename". With "no_checkbox" they are
 * listed to look at and share (shareType 1), else their pictures are picked, returned as
 * "pic_url_array".
 */
public class PicLibraryActivity extends MediaPhotoGridView implements ShareItemListener, ShareCallback {

	private OptimizationShareAdapter materials;

	@Override
	public void initView() {
		// The parent builds the grid, title and right button first, and also adds any
		// select_images as already picked.
		super.initView();
		if (getIntent().getStringExtra("titlename") != null) {
			setTitleText(getIntent().getStringExtra("titlename"));
		}
		getRightButton().setVisibility(getIntent().hasExtra("no_checkbox") ? View.GONE : View.VISIBLE);
		if (getIntent().hasExtra("no_checkbox")) {
			materials = new OptimizationShareAdapter(this, new ArrayList<OptShareEntity>(), 1);
			materials.setListener(this);
			materials.setCallback(this);
			ListView list = new ListView(this);
			list.setAdapter(materials);
			// The list replaces everything under base_content.
			ViewGroup content = (ViewGroup) findViewById(R.id.base_content);
			content.removeAllViews();
			content.addView(list);
		}
	}

	@Override
	public void loadData() {
		// Replaces the parent's device query, asking for this shop's materials with the arguments
		// "1" and "50".
		ApiClient.getPreferredShare(LoginHelper.getShopCode(this), getIntent().getStringExtra("goods_code"), "1", "50",
				this, this);
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		// Any other result is dropped, leaving the list or grid as it was.
		if (entity.code == 1 && entity.responseVo instanceof OptShareResponseEntity) {
			List<OptShareEntity> shares = ((OptShareResponseEntity) entity.responseVo).getShare();
			if (materials != null) {
				materials.setData(shares);
				return;
			}
			List<String> urls = new ArrayList<String>();
			for (OptShareEntity share : shares) {
				// a material may be text alone
				if (share.getImgUrlArray() != null) {
					urls.addAll(Arrays.asList(share.getImgUrlArray()));
				}
			}
			// A URL found in more than one material is shown once, as showPictures skips known
			// paths.
			showPictures(urls);
		}
	}

	@Override
	protected String resultKey() {
		return "pic_url_array";
	}

	@Override
	public void onShare(String description, String[] imgUrls, String shareCode, int position) {
		// The share is reported before the share sheet opens; the report's answer also comes back
		// to onHttpRequestSuccess, where only an OptShareResponseEntity is acted upon.
		ApiClient.getReportShare(shareCode, this, this);
		ShareUtil.sharePictures(this, description, imgUrls);
	}

	/**
	 * Not called: shareType 1 has no goods panel to add or share the goods.
	 */
	@Override
	public void onItemAction(OptShareEntity item, String action) {
	}

	@Override
	public void onImageClick(int imageIndex, int row) {
		// materials exists only in the no_checkbox mode, the only mode that shows this adapter and
		// its callbacks.
		ShareUtil.showPictures(this, materials.getItem(row).getImgUrlArray(), imageIndex);
	}

	@Override
	public void onImageLongClick(int imageIndex, int row) {
		onImageClick(imageIndex, row);
	}
}
