package com.dalsaza.kjxd.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.news.ImagePagerActivity;
import com.dalsaza.kjxd.ui.shop.ShopTestViews;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ImagePagerAdapterTest extends AppTestCase {

	private static final String[] URLS = { "http://api.store.example/img/m11.jpg", "http://api.store.example/img/m12.jpg",
			"http://api.store.example/img/m13.jpg" };

	@Test
	public void longPressActsOnThePictureShownAndSavesOnlyALoadedOne() {
		logIn("13800000001", "secret1");
		ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class,
				new Intent().putExtra("urls", URLS).putExtra("position", 0)).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_images);
		pager.setCurrentItem(2);
		ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
		waitUntil(() -> adapter.position == 2);

		viewer.findViewById(R.id.full_image).performLongClick();
		ShopTestViews.list(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
		assertNotEquals(viewer.getString(R.string.save_image_success), ShadowToast.getTextOfLatestToast());

		viewer.findViewById(R.id.full_image).performLongClick();
		ShopTestViews.list(ShadowDialog.getLatestDialog()).performItemClick(null, 0, 0);
		assertTrue(adapter.dialog.isShowing());
		assertEquals(2, adapter.position);
	}
}
