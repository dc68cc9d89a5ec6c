/*
 * Uses BaseActivity's initView hook to build the pager from the Intent extras.
 */
package com.dalsaza.kjxd.ui.news;

import android.support.v4.view.ViewPager;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.ImagePagerAdapter;
import com.dalsaza.kjxd.ui.frame.BaseActivity;

/**
 * Pictures full screen ("urls"), from the one at "position"; a tap closes, a long press shares
 * or saves the one shown.
 */
public class ImagePagerActivity extends BaseActivity {

	@Override
	public void initView() {
		setContentView(R.layout.activity_image_pager);
		// Defaults to 0 and is passed both to the adapter and to setCurrentItem. A missing urls
		// extra reaches the adapter as null.
		int position = getIntent().getIntExtra("position", 0);
		ViewPager pager = (ViewPager) findViewById(R.id.vp_images);
		pager.setAdapter(new ImagePagerAdapter(this, getIntent().getStringArrayExtra("urls"), position));
		pager.setCurrentItem(position);
	}
}
