/*
 * Full-screen pager over an array of image URLs, one zoomable TouchImageView per page. Taps and
 * long-presses go to ImageClickListener and ImageLongClickListener, which read and write this
 * adapter's package-visible fields. setPrimaryItem keeps position on the page being shown, and the
 * long-press menu uses it to share that page's image through a ShareView dialog or to save it to
 * the gallery. The ShareView reports back through the callbacks here, which log an analytics event
 * and dismiss the dialog.
 */
package com.dalsaza.kjxd.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.ShareEntity;
import com.dalsaza.kjxd.share.ShareView;
import com.dalsaza.kjxd.share.shareentity.ShareType;
import com.dalsaza.kjxd.ui.view.dialog.ListDialog;
import com.dalsaza.kjxd.ui.view.imagescroller.TouchImageView;
import com.dalsaza.kjxd.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class ImagePagerAdapter extends PagerAdapter implements ShareView.onShareDialogBoundClickListener {

	Activity activity;
	/**
	 * Set by ShareItemClickListener when the share dialog is shown; the ShareView callbacks below
	 * dismiss it, so it must be set before they run.
	 */
	AlertDialog dialog;
	String[] imageUrls = null;
	private LayoutInflater inflater = null;
	/**
	 * Raised by a long-press and cleared by the next tap, so that tap does not finish the
	 * activity.
	 */
	boolean longPressed = false;
	int position = -1;
	ShareView shareView;

	public ImagePagerAdapter(Activity activity, String[] imageUrls, int position) {
		this.activity = activity;

		this.imageUrls = imageUrls;
		this.position = position;
		inflater = LayoutInflater.from(activity);

	}

	@Override
	public int getCount() {
		return imageUrls == null ? 0 : imageUrls.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without attaching, then added to the pager here; the returned view is the key
		// that isViewFromObject and destroyItem compare.
		View view = LayoutInflater.from(activity).inflate(R.layout.acvivity_share_imageshow_item, container, false);
		TouchImageView imageView = (TouchImageView) view.findViewById(R.id.full_image);
		imageView.setOnClickListener(new ImageClickListener(this));
		imageView.setOnLongClickListener(new ImageLongClickListener(this));
		ImageLoader.getInstance().displayImage(imageUrls[position], imageView);
		((ViewPager) container).addView(view);
		return view;
	}

	final ShareView createShareView(int position) {
		shareView = new ShareView(activity);
		shareView.setShareTopBottomAvailable(false);
		shareView.setSharePlatform(ShareType.WX, ShareType.WXCIRCLE, ShareType.QQ, ShareType.SINA);
		shareView.setDialogListener(this);
		// Each call builds a new ShareView and stores it on the field that ShareItemClickListener
		// then puts into a dialog.
		shareView.setShareData(buildShareEntity(position), "1");

		return shareView;
	}

	private ShareEntity buildShareEntity(int position) {
		ShareEntity entity = new ShareEntity();

		// loadImageSync blocks the calling thread until the bitmap is loaded, so sharing waits on
		// the image.
		entity.setImageBitmap(ImageLoader.getInstance().loadImageSync(imageUrls[position]));
		entity.setImageType("bitmap");

		return entity;
	}

	void saveImage(TouchImageView view, ListDialog dialog, int position, int i) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/appphoto";
			// Keeps the part after the last slash as the gallery title: a/b/c.jpg gives c.jpg, and
			// a URL with no slash is used whole.
			String url = imageUrls[i].substring(imageUrls[i].lastIndexOf("/") + 1, imageUrls[i].length());
			BitmapDrawable bmpDraw = (BitmapDrawable) view.getDrawable();
			if (bmpDraw != null) {
				Bitmap bmp = bmpDraw.getBitmap();
				if (bmp != null) {
					MediaStore.Images.Media.insertImage(activity.getContentResolver(), bmp, url, "");
					ToastUtil.showToast(activity, "保存图片成功！");
					dialog.dismiss();
				}
			} else {
				// A null drawable means nothing is shown on the page yet; a drawable with a null
				// bitmap gives no message and leaves the dialog open.
				ToastUtil.showToast(activity, "请稍等，图片还没有下载下来...");
			}
		} else {
			ToastUtil.showToast(activity, "sd卡不存在，保存失败！");
		}
		// The media scan request goes out on every branch, including the failure ones.
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	}

	/**
	 * The page shown is the one that a long-press shares or saves.
	 */
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		this.position = position;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void onTittleClick(String tittle) {
	}

	@Override
	public void onBottomBtnClick() {
		MobclickAgent.onEvent(activity, "1068");
		dialog.dismiss();
	}

	@Override
	public void onItemOnClick(String index) {
		// Integer.valueOf throws NumberFormatException on a non-numeric index; 1 to 7 map to
		// events 1061 to 1067, so 3 logs 1063.
		int tag = Integer.valueOf(index);
		switch (tag) {
		case 1:
			MobclickAgent.onEvent(activity, "1061");
			break;
		case 2:
			MobclickAgent.onEvent(activity, "1062");
			break;
		case 3:
			MobclickAgent.onEvent(activity, "1063");
			break;
		case 4:
			MobclickAgent.onEvent(activity, "1064");
			break;
		case 5:
			MobclickAgent.onEvent(activity, "1065");
			break;
		case 6:
			MobclickAgent.onEvent(activity, "1066");
			break;
		case 7:
			MobclickAgent.onEvent(activity, "1067");
			break;

		default:
			break;
		}
		// Dismissed for every index, including ones that log no event.
		dialog.dismiss();

	}

}
