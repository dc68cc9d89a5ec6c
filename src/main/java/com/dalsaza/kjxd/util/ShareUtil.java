/*
 * Builds intents for the system share sheet, the camera and crop apps and the app's own screens,
 * passing values to each screen as extras under fixed key names. The camera and crop helpers
 * return the file Uri they asked for, which the caller must keep, since the result only arrives
 * later in onActivityResult. Calls that may come from a non-Activity context add
 * FLAG_ACTIVITY_NEW_TASK; the others expect an Activity.
 */
package com.dalsaza.kjxd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.dalsaza.kjxd.ui.frame.CommonWebViewActivity;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.news.ImagePagerActivity;
import com.dalsaza.kjxd.ui.shop.order.LogisticsActivity;
import com.dalsaza.kjxd.ui.shop.order.OrderDetailActivity;
import com.dalsaza.kjxd.ui.shop.order.ReturnDerailActivity;
import com.dalsaza.kjxd.ui.stock.goods.GoodsDetailActivity;
import com.dalsaza.kjxd.ui.view.picturepick.PicLibraryActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Starts the app's shares and screens from anywhere.
 */
public class ShareUtil {

	/**
	 * Shares a text, with its link after it when there is one, through the system's share sheet.
	 */
	public static void shareContent(Context context, String title, String content, String imageUrl, String url) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		// Content "New stock" with url "u" gives "New stock u"; an empty or null url leaves the
		// content alone.
		send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
		Intent chooser = Intent.createChooser(send, title);
		// The flag lets an application or service context start the chooser, which otherwise needs
		// an Activity.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	/**
	 * Shares a text with its pictures through the system's share sheet; each picture that the
	 * image loader gets is put into the media store, so that any app may read it.
	 */
	public static void sharePictures(Context context, String text, String[] imageUrls) {
		ArrayList<Uri> pictures = new ArrayList<Uri>();
		// a material may be text alone
		for (String url : imageUrls == null ? new String[0] : imageUrls) {
			// loadImageSync blocks until each picture is fetched, so the call waits for every
			// download in turn; a picture that can't be loaded is left out.
			Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
			if (bitmap != null) {
				// The media store copy gives a content Uri that other apps can read; every share
				// adds new entries, and nothing here removes them.
				pictures.add(Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "share", "")));
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND_MULTIPLE);
		send.setType("image/*");
		send.putExtra(Intent.EXTRA_TEXT, text);
		send.putParcelableArrayListExtra(Intent.EXTRA_STREAM, pictures);
		// No NEW_TASK flag is added here, so the context must be an Activity.
		context.startActivity(Intent.createChooser(send, null));
	}

	public static void shareLink(Context context, String url, String title, String imageUrl) {
		// The link itself becomes the shared text and no separate url is appended.
		shareContent(context, title, url, imageUrl, "");
	}

	/**
	 * Opens a web page in the app, with the title and the right button text given.
	 */
	public static void openWebPage(Context context, String url, String title, String rightText) {
		Intent intent = new Intent(context, CommonWebViewActivity.class);
		intent.putExtra("URL", url);
		intent.putExtra("title", title);
		intent.putExtra("right_text", rightText);
		context.startActivity(intent);
	}

	/**
	 * Opens the camera for a photo; the returned Uri is where it is saved.
	 */
	public static Uri takePhoto(Activity activity, int requestCode) {
		Uri uri = newImageUri(activity);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the photo to this Uri, so the caller reads it from the returned value
		// when its request code comes back.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		activity.startActivityForResult(intent, requestCode);
		return uri;
	}

	/**
	 * Opens the system's crop of the image to width by height, for request 2000; the returned Uri
	 * is where the cropped image is saved.
	 */
	public static Uri cropImage(Activity activity, Uri image, int width, int height) {
		Uri uri = newImageUri(activity);
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(image, "image/*");
		intent.putExtra("crop", "true");
		// Aspect and output size are both width by height: 300 and 300 ask for a square crop saved
		// at 300×300 pixels.
		intent.putExtra("aspectX", width);
		intent.putExtra("aspectY", height);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		// The request code is always 2000, so the caller's onActivityResult must check for 2000.
		activity.startActivityForResult(intent, 2000);
		return uri;
	}

	private static Uri newImageUri(Context context) {
		// Files go to the app's external cache folder, named by the current time in milliseconds.
		return Uri.fromFile(new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg"));
	}

	/**
	 * Shows the pictures full screen, from the one at position.
	 */
	public static void showPictures(Context context, String[] urls, int position) {
		// position is the index in urls of the picture shown first; urls travels as a string array
		// extra.
		context.startActivity(new Intent(context, ImagePagerActivity.class).putExtra("urls", urls).putExtra("position", position));
	}

	public static void showOrderDetail(Context context, String orderCode) {
		context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderCode", orderCode));
	}

	public static void showLogistics(Context context, String orderCode) {
		// The fromOrderList extra carries its own name as its value.
		context.startActivity(new Intent(context, LogisticsActivity.class).putExtra("fromOrderList", "fromOrderList")
				.putExtra("orderCode", orderCode));
	}

	public static void showReturnDetail(Context context, String orderCode) {
		// Passed under returnOrderCode rather than orderCode, unlike the order screens above.
		context.startActivity(new Intent(context, ReturnDerailActivity.class).putExtra("returnOrderCode", orderCode));
	}

	/**
	 * Opens a goods item's detail; the context may be the application's.
	 */
	public static void shareProduct(Context context, String goodsCode, String url, String title, String type) {
		Intent intent = new Intent(context, GoodsDetailActivity.class);
		intent.putExtra("GOODS_CODE", goodsCode).putExtra("URL", url).putExtra("GOODS_NAME", title)
				.putExtra("GOODS_TYPE", type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Going back from a screen that a notification opened on its own leads to the main screen.
	 */
	public static void handleBack(Context context) {
		// The cast means the context must be an Activity; when it is the task's root nothing lies
		// beneath it, so the main screen is started, and otherwise nothing happens.
		if (((Activity) context).isTaskRoot()) {
			context.startActivity(new Intent(context, FrameActivity.class));
		}
	}

	/**
	 * Shares a goods item's share text to any app.
	 */
	public static void shareGoods(Context context, String shareText, String goodsCode, String goodsName) {
		// goodsName becomes the subject and the chooser title; the share text goes with no link.
		shareContent(context, goodsName, shareText, "", "");
	}

	/**
	 * Picks up to max pictures from the goods item's picture library; they come back as
	 * "pic_url_array".
	 */
	public static void selectGoodsImages(Activity activity, ArrayList<String> current, int requestCode, int max,
			String goodsCode) {
		// The current selection goes along as select_images and the limit as max_select; the
		// result comes back under requestCode.
		activity.startActivityForResult(new Intent(activity, PicLibraryActivity.class).putExtra("goods_code", goodsCode)
				.putStringArrayListExtra("select_images", current).putExtra("max_select", max), requestCode);
	}
}
