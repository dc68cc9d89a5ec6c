package com.dalsaza.kjxd.ui.view.picturepick;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.OptShareEntity;
import com.dalsaza.kjxd.bean.responseentity.OptShareResponseEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.api.ApiClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pictures of a goods item's share materials ("goods_code"), titled "titlename"; with
 * "no_checkbox" only to look at, else to pick, returned as "pic_url_array".
 */
public class PicLibraryActivity extends MediaPhotoGridView {

	@Override
	public void initView() {
		super.initView();
		if (getIntent().getStringExtra("titlename") != null) {
			setTitleText(getIntent().getStringExtra("titlename"));
		}
		getRightButton().setVisibility(getIntent().hasExtra("no_checkbox") ? android.view.View.GONE : android.view.View.VISIBLE);
	}

	@Override
	public void loadData() {
		ApiClient.getPreferredShare(LoginHelper.getShopCode(this), getIntent().getStringExtra("goods_code"), "1", "50",
				this, this);
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {
		if (!getIntent().hasExtra("no_checkbox")) {
			super.onItemClick(parent, view, position, id);
		}
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		if (entity.code == 1) {
			List<String> urls = new ArrayList<String>();
			for (OptShareEntity share : ((OptShareResponseEntity) entity.responseVo).getShare()) {
				urls.addAll(Arrays.asList(share.getImgUrlArray()));
			}
			showPictures(urls);
		}
	}

	@Override
	protected String resultKey() {
		return "pic_url_array";
	}
}
