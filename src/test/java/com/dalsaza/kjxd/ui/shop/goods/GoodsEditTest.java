/*
 * Robolectric tests of the goods editor. They cover loading and saving a goods item, the banner
 * and detail picture grids with their camera, album and materials sources, a failed upload and the
 * exit confirmation. openEditor logs in, opens goods management from the shop tab and the editor
 * of page 0's first row, then waits until the name is filled. Every picture grid ends with an add
 * cell, so pictures subtracts one and a click on the last position starts an add. Results are
 * handed back with receiveResult, each consuming the next intent from
 * getNextStartedActivityForResult in the order the editor started them.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.FragmentListPagerAdapter;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.ui.view.picturepick.MediaPhotoGridView;
import com.dalsaza.kjxd.ui.view.picturepick.PicLibraryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

public class GoodsEditTest extends AppTestCase {

	/** The editor of the first on-shelf goods item, opened from goods management. */
	private static GoodsEditActivity openEditor(String phone, String password) {
		logIn(phone, password);
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		((TabHost) frame.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		frame.getSupportFragmentManager().executePendingTransactions();
		click(frame, R.id.ll_shop_goods);
		GoodsManageActivity manage = next(frame, GoodsManageActivity.class);
		ViewPager pager = (ViewPager) manage.findViewById(R.id.vp_goods_manage);
		ListView list = ((PaginationListView) ((FragmentListPagerAdapter) pager.getAdapter()).getItem(0).getView()
				.findViewById(R.id.lv_shop_manager)).getListView();
		// More than one item is required, so at least one real row exists beside any footer the
		// list adds.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.layout_editor).performClick();
		GoodsEditActivity editor = next(manage, GoodsEditActivity.class);
		// The editor loads the goods asynchronously; a non-empty name shows the data has arrived.
		waitUntil(() -> text(editor, R.id.tv_edit_name).length() > 0);
		return editor;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Adds pictures to the detail grid as the album picker returns them. */
	private static void addDetailPictures(GoodsEditActivity editor, ArrayList<String> pictures) {
		GridView grid = (GridView) editor.findViewById(R.id.gridview_detail);
		// The last cell is the add cell, which opens the source dialog.
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		// Position 1 of the source dialog opens the album, which returns the chosen paths under
		// the "images" extra.
		com.dalsaza.kjxd.ui.shop.ShopTestViews.list(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
		Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
		shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", pictures));
	}

	private static int pictures(GoodsEditActivity editor, int grid) {
		// One is subtracted for the add cell, so an empty grid gives 0.
		return ((GridView) editor.findViewById(grid)).getAdapter().getCount() - 1;
	}

	@Test
	public void editorShowsTheGoodsAndSavesItsChanges() {
		GoodsEditActivity editor = openEditor("13800000001", "secret1");
		assertEquals("纯棉T恤", text(editor, R.id.tv_edit_name));
		assertEquals("纯棉T恤，好物推荐", text(editor, R.id.edt_goods_share));
		assertEquals("夏季新品", text(editor, R.id.tv_goods_classify));
		// An on-shelf item shows the has_up string.
		assertEquals(editor.getString(R.string.has_up), text(editor, R.id.tv_goods_up_down));
		type(editor, R.id.edt_goods_share, "限时特价");
		click(editor, R.id.title_action);
		waitUntil(editor::isFinishing);

		// Reopening reads the item back from the server, so the new share text proves the save
		// stored it.
		GoodsEditActivity again = openEditor("13800000001", "secret1");
		assertEquals("限时特价", text(again, R.id.edt_goods_share));

		// the groups are chosen, then sent with no network: the loading stops
		click(again, R.id.layout_classify);
		// The group sheet is built asynchronously, so the wait holds until it has its confirm
		// button.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sheet_confirm) != null);
		android.app.Dialog groups = ShadowDialog.getLatestDialog();
		// The network is cut before confirming, so sending the groups fails.
		offline(again);
		groups.findViewById(R.id.sheet_confirm).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog);
		// The progress dialog must be the latest one and already hidden, so a failed request still
		// ends the loading.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void newPhotoIsUploadedWithTheSave() throws Exception {
		GoodsEditActivity editor = openEditor("13800000002", "secret2");
		// Counted before adding, as the item may already have banner photos.
		int before = pictures(editor, R.id.gridview_goods);
		GridView grid = (GridView) editor.findViewById(R.id.gridview_goods);
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		ListView sources = com.dalsaza.kjxd.ui.shop.ShopTestViews.list(ShadowDialog.getLatestDialog());
		// Position 0 is the camera; its result leads straight to a crop request.
		sources.performItemClick(null, 0, 0);
		Intent camera = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent());
		Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		new File(cropped.getPath()).getParentFile().mkdirs();
		// The crop output is written by hand because no crop activity runs in the test.
		Files.write(new File(cropped.getPath()).toPath(), new byte[] { (byte) 0xff, (byte) 0xd8, 1, 2, 3 });
		shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent());
		assertEquals(before + 1, pictures(editor, R.id.gridview_goods));

		click(editor, R.id.title_action);
		// After a one-second pause the editor must still be open, since the save completes only
		// when the main thread is let run.
		Thread.sleep(1000);
		assertFalse("the upload's replies must wait for the main thread", editor.isFinishing());
		waitUntil(editor::isFinishing);
		GoodsEditActivity again = openEditor("13800000002", "secret2");
		// The reopened editor loads the saved photos asynchronously, so the count is awaited.
		waitUntil(() -> pictures(again, R.id.gridview_goods) == before + 1);
	}

	@Test
	public void addCellGoesAtFiveBannerPhotos() {
		GoodsEditActivity editor = openEditor("13800000001", "secret1");
		GridView grid = (GridView) editor.findViewById(R.id.gridview_goods);
		// At most six adds, stopping early once the last cell is disabled; five photos are
		// expected to disable it.
		for (int i = 0; i < 6 && grid.getAdapter().isEnabled(grid.getAdapter().getCount() - 1); i++) {
			grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
			com.dalsaza.kjxd.ui.shop.ShopTestViews.list(ShadowDialog.getLatestDialog()).performItemClick(null, 1, 1);
			Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
			ArrayList<String> picked = new ArrayList<String>();
			picked.add("/sdcard/DCIM/" + i + ".jpg");
			shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", picked));
			// Each album pick is followed by a crop request, answered here with an empty OK.
			shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
					new Intent());
		}
		assertEquals(5, pictures(editor, R.id.gridview_goods));
		// With five photos the add cell at position 5 is hidden.
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(5, null, grid).getVisibility());
		// Position 4 is the fifth photo, so the click opens it rather than the add cell; its
		// request code is checked.
		grid.performItemClick(null, 4, 0);
		assertEquals(5, shadowOf(editor).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void detailPictureIsPickedFromTheGoodsMaterials() {
		GoodsEditActivity editor = openEditor("13800000001", "secret1");
		int before = pictures(editor, R.id.gridview_detail);
		GridView grid = (GridView) editor.findViewById(R.id.gridview_detail);
		grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
		// Position 2 of the source dialog opens the materials library.
		com.dalsaza.kjxd.ui.shop.ShopTestViews.list(ShadowDialog.getLatestDialog()).performItemClick(null, 2, 2);
		Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
		PicLibraryActivity library = Robolectric.buildActivity(PicLibraryActivity.class, pick).setup().get();
		GridView photos = (GridView) library.findViewById(R.id.gv_photos);
		// The library loads asynchronously and must list exactly four more photos than the grid
		// had.
		waitUntil(() -> photos.getAdapter().getCount() == before + 4);
		// The item's own view is passed so the library can mark it as chosen.
		photos.performItemClick(photos.getAdapter().getView(before, null, photos), before, 0);
		click(library, R.id.title_action);
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(library).getResultIntent());
		// Confirming the library with one photo chosen adds one picture to the grid.
		assertEquals(before + 1, pictures(editor, R.id.gridview_detail));
	}

	@Test
	public void failedUploadOffersToSaveAnyway() throws Exception {
		GoodsEditActivity editor = openEditor("13800000005", "secret5");
		// A temp file named .jpg holds only text, so its upload is expected to fail.
		File notAPicture = File.createTempFile("note", ".jpg");
		Files.write(notAPicture.toPath(), "not a picture".getBytes("UTF-8"));
		ArrayList<String> missing = new ArrayList<String>();
		missing.add(notAPicture.getPath());
		addDetailPictures(editor, missing);
		// The item starts with no detail pictures, so only the added file is counted.
		assertEquals(1, pictures(editor, R.id.gridview_detail));
		click(editor, R.id.title_action);
		waitUntil(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The failure sheet must be showing and its message must mention one picture.
			return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.sheet_message) != null
					&& ((TextView) dialog.findViewById(R.id.sheet_message)).getText().toString().contains("1张图片");
		});
		// Cancel is the choice that saves anyway, so the editor finishes.
		ShadowDialog.getLatestDialog().findViewById(R.id.sheet_cancel).performClick();
		waitUntil(editor::isFinishing);
	}

	@Test
	public void photoIsRemovedInThePickerAndLeavingAsksFirst() {
		GoodsEditActivity editor = openEditor("13800000001", "secret1");
		ArrayList<String> two = new ArrayList<String>();
		two.add("http://api.store.example/img/a.jpg");
		two.add("http://api.store.example/img/b.jpg");
		addDetailPictures(editor, two);
		GridView grid = (GridView) editor.findViewById(R.id.gridview_detail);
		// Position 0 is a photo, not the add cell, so the click opens the photo picker instead of
		// the source dialog.
		grid.performItemClick(null, 0, 0);
		Intent preview = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(3, preview.getIntExtra("currentState", 0));
		MediaPhotoGridView picker = Robolectric.buildActivity(MediaPhotoGridView.class, preview).setup().get();
		GridView photos = (GridView) picker.findViewById(R.id.gv_photos);
		// Clicking the first photo and confirming leaves one of the two.
		photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
		click(picker, R.id.title_action);
		shadowOf(editor).receiveResult(preview, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals(1, pictures(editor, R.id.gridview_detail));

		// Back with unsaved changes asks first; cancel keeps the editor open, and confirm on a
		// second back finishes it.
		editor.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		exit.findViewById(R.id.sheet_cancel).performClick();
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.sheet_confirm).performClick();
		assertTrue(editor.isFinishing());
	}
}
