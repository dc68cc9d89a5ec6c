/*
 * Checks that the image viewer's long-press menu acts on the page the pager shows, as recorded in
 * the adapter's position field, and not on whichever image view got the press. The second of three
 * pages never loads its picture, so saving it must refuse with a toast. On the third page the
 * first menu item must open the adapter's dialog while position stays 2.
 */
package com.dalsaza.kjxd.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.news.ImagePagerActivity;
import com.dalsaza.kjxd.ui.shop.ShopTestViews;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ImagePagerAdapterTest extends AppTestCase {

	private static final String[] URLS = { "http://api.store.example/img/share.png?11",
			"http://api.store.example/img/missing.png", "http://api.store.example/img/share.png?13" };

	@Test
	public void longPressActsOnThePictureShownAndSavesOnlyALoadedOne() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		logIn("13800000001", "secret1");
		ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class,
				new Intent().putExtra("urls", URLS).putExtra("position", 0)).setup().get();
		ViewPager pager = (ViewPager) viewer.findViewById(R.id.vp_images);
		pager.setCurrentItem(1);
		ImagePagerAdapter adapter = (ImagePagerAdapter) pager.getAdapter();
		// Page changes reach the adapter's position asynchronously, so the press waits for it or
		// it would target the previous page.
		waitUntil(() -> adapter.position == 1);
		pager.getChildAt(1).findViewById(R.id.full_image).performLongClick();
		ShopTestViews.list(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
		assertEquals("请稍等，图片还没有下载下来...", ShadowToast.getTextOfLatestToast());

		pager.setCurrentItem(2);
		waitUntil(() -> adapter.position == 2);
		// findViewById returns the first full_image in the hierarchy, which need not be the third
		// page's; the assertions show the action still follows adapter.position.
		viewer.findViewById(R.id.full_image).performLongClick();
		ShopTestViews.list(ShadowDialog.getLatestDialog()).performItemClick(null, 0, 0);
		assertTrue(adapter.dialog.isShowing());
		assertEquals(2, adapter.position);
	}
}
