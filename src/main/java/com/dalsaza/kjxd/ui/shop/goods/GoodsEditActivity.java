/*
 * Loads one product's editable details from the server, shows them (name, share text, freight,
 * groups, styles, listed and visible flags, banner and detail images) and saves the changes back.
 * Every server reply arrives in onHttpRequestSuccess or onHttpRequestFailed and is told apart by
 * its request tag, so loading, group changes, deletion and saving are each a request followed by a
 * branch there. Saving has two stages: uploadPictures sends every image the adapters still hold as
 * a local file and counts the replies in uploadDone against uploadTotal. Only when every reply has
 * arrived does it call saveGoodsEdit, or hand the number of images still local to the handler.
 * Pictures from the camera, the gallery or cropping come back through onActivityResult and are
 * appended to the grid lists or replace them, while the shop's group list is cached in
 * AppApplication for the group dialogs.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.AppApplication;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.GoodsImageGridAdapter;
import com.dalsaza.kjxd.bean.EditGoodsPropertyEntity;
import com.dalsaza.kjxd.bean.EditGoodsStyleEntity;
import com.dalsaza.kjxd.bean.GroupEntity;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.ImageBean;
import com.dalsaza.kjxd.bean.responseentity.GoodsEditEntity;
import com.dalsaza.kjxd.bean.responseentity.GoodsGroupEntity;
import com.dalsaza.kjxd.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.manager.ActivityStackManager;
import com.dalsaza.kjxd.ui.view.scroll.ScrollGridView;
import com.dalsaza.kjxd.ui.view.dialog.ActionSheetDialog;
import com.dalsaza.kjxd.ui.view.dialog.GroupSelectDialog;
import com.dalsaza.kjxd.ui.view.dialog.InputDialog;
import com.dalsaza.kjxd.ui.view.dialog.ListDialog;
import com.dalsaza.kjxd.util.BitmapUtil;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.dalsaza.kjxd.util.api.GoodsApiCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every ApiClient call and image upload passes the activity itself as both context and callback,
 * which is why all replies funnel into the two request handlers near the end.
 */
public class GoodsEditActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * 商品轮播图显示Gridview
	 */
	private ScrollGridView goodsGridView;

	/**
	 * 商品细节图显示Gridview
	 */
	private ScrollGridView detailGridView;

	/**
	 * 商品名称显示TextView
	 */
	private TextView nameText;

	/**
	 * 商品分享Edittext
	 */
	private EditText shareEdit;

	/**
	 * 商品样式layout
	 */
	private LinearLayout styleLayout;

	/**
	 * 商品运费显示TextView
	 */
	private TextView carriageText;

	/**
	 * 商品分组显示TextView
	 */
	private TextView classifyText;

	/**
	 * 商品显示/隐藏切换ImageView
	 */
	private ImageView visibleSwitch;

	/**
	 * 删除商品TextView
	 */
	private TextView deleteText;

	/**
	 * 商品分组布局RelativeLayout
	 */
	private RelativeLayout classifyLayout;

	/**
	 * 商品是否上架布局RelativeLayout
	 */
	private RelativeLayout upDownLayout;

	/**
	 * 商品是否上架显示和切换TextView
	 */
	private TextView upDownText;

	/**
	 * 商品轮播图Gridview适配器
	 */
	GoodsImageGridAdapter goodsAdapter;

	/**
	 * 商品细节图Gridview适配器
	 */
	GoodsImageGridAdapter detailAdapter;

	/**
	 * 图片上传线程池
	 */
	private ExecutorService uploadExecutor;

	/**
	 * 商品分组集合
	 */
	List<GroupEntity> groups;

	/**
	 * 商品编辑返回的实体类
	 */
	private GoodsEditEntity goodsEditEntity;

	/**
	 * 商品轮播图加载地址集合
	 */
	private ArrayList<ImageBean> goodsImages = new ArrayList<ImageBean>();

	/**
	 * 商品细节图加载地址集合
	 */
	private ArrayList<ImageBean> detailImages = new ArrayList<ImageBean>();

	/**
	 * 商品轮播图上传地址集合
	 */
	private ArrayList<String> goodsPaths = new ArrayList<String>();

	/**
	 * 商品细节图上传地址集合
	 */
	private ArrayList<String> detailPaths = new ArrayList<String>();

	/**
	 * 图片上传总数
	 */
	private int uploadTotal = 0;

	/**
	 * 已上传图片数
	 */
	private int uploadDone = 0;

	/**
	 * Activity
	 */
	Activity activity;

	/**
	 * 拍照或裁剪后的图片地址
	 */
	Uri imageUri;

	/**
	 * 商品编码
	 */
	String goodsCode = "";

	private final int STATE_IDLE = 0;

	private final int STATE_LOADING = 1;

	private final int STATE_UPLOADING = 2;

	private final int STATE_SAVING = 3;

	private final int STATE_SAVED = 4;

	private final int STATE_FAILED = 5;

	private final int STATE_DONE = 6;

	private final int MODE_SINGLE = 1;


	@Override
	public void initViews() {
		setContentView(R.layout.activity_goods_edit);
		if (getIntent() != null) {
			// The initializer of the type field runs when the activity is constructed, before this
			// method, so the value stored here is not reset to null afterwards.
			type = getIntent().getStringExtra("type");
		}
		goodsGridView = (ScrollGridView) findViewById(R.id.gridview_goods);
		detailGridView = (ScrollGridView) findViewById(R.id.gridview_detail);
		nameText = (TextView) findViewById(R.id.tv_edit_name);
		shareEdit = (EditText) findViewById(R.id.edt_goods_share);
		styleLayout = (LinearLayout) findViewById(R.id.layout_style);
		carriageText = (TextView) findViewById(R.id.tv_goods_carriage);
		classifyText = (TextView) findViewById(R.id.tv_goods_classify);
		visibleSwitch = (ImageView) findViewById(R.id.tb_goods_swich);
		deleteText = (TextView) findViewById(R.id.tv_delete);
		classifyLayout = (RelativeLayout) findViewById(R.id.layout_classify);
		upDownLayout = (RelativeLayout) findViewById(R.id.layout_up_down);
		upDownText = (TextView) findViewById(R.id.tv_goods_up_down);

		// Each adapter is given the activity's own image list, which showGoodsImages and
		// showDetailImages clear and refill in place and then pass again through setImages.
		goodsAdapter = new GoodsImageGridAdapter(GoodsEditActivity.this, goodsImages, 5);
		detailAdapter = new GoodsImageGridAdapter(GoodsEditActivity.this, detailImages, 10);
		goodsGridView.setAdapter(goodsAdapter);
		detailGridView.setAdapter(detailAdapter);

	}

	@Override
	public void initData() {
		activity = GoodsEditActivity.this;
		setTitleText(getString(R.string.goods_title_edit));
		getBackView().setVisibility(View.VISIBLE);
		// getStringExtra returns null when the extra is absent, which replaces the empty-string
		// default; this code is the key for every later request.
		goodsCode = getIntent().getStringExtra("GOODS_CODE");
		getRightButton().setText(getString(R.string.title_save));
		// The save button stays hidden until the edit data has loaded, because only the success
		// branch for that data makes it visible.
		getRightButton().setVisibility(View.GONE);
	}

	@Override
	public void bindListeners() {
		// One listener object serves both image grids.
		goodsGridView.setOnItemClickListener(itemClickListener);
		detailGridView.setOnItemClickListener(itemClickListener);
		classifyLayout.setOnClickListener(this);
		deleteText.setOnClickListener(this);
		upDownLayout.setOnClickListener(this);
		visibleSwitch.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		// The loading indicator shown here is dismissed when the edit-data reply reaches one of
		// the request handlers.
		showLoading();
		requestGroupDelete(LoginHelper.getShopCode(GoodsEditActivity.this), goodsCode);
	}

	@Override
	protected void onTitleRightClick(View view) {
		super.onTitleRightClick(view);
		MobclickAgent.onEvent(activity, "1280");
		// Saving checks connectivity first; uploadPictures then either saves straight away or
		// uploads the local images first.
		if (NetworkUtil.isNetworkAvailable(GoodsEditActivity.this)) {
			uploadPictures();
		} else {
			ToastUtil.showToast(GoodsEditActivity.this, super.getString(R.string.no_net));
		}
	}

	/**
	 * 删除商品
	 */
	final void loadGoodsEditorData() {
		// The shop code is sent as the token; on success the deleteProduct branch notifies with
		// "4" and closes the screen.
		showLoading();
		ApiClient.deleteProduct(LoginHelper.getShopCode(GoodsEditActivity.this),
				goodsCode, GoodsEditActivity.this, GoodsEditActivity.this);
	}

	final void submitGroupList(String token, String productCode, List<String> groupList) {
		showLoading();
		// The addProductToGroup reply dismisses the loading shown here. On success it also copies
		// the groups field into goodsEditEntity and into the group label.
		ApiClient.addProductToGroup(token, productCode, groupList, GoodsEditActivity.this, GoodsEditActivity.this);
	}

	/**
	 * 商品详情与分组加载方法
	 * 
	 * @param token
	 * @param spuCode
	 */
	private void requestGroupDelete(String token, String spuCode) {
		// Requests the product's edit data with the activity as callback, so the reply lands in
		// the request handlers that fill every view.
		ApiClient.getGoodsEditEntity(token, spuCode, GoodsEditActivity.this, GoodsEditActivity.this);
	}

	/**
	 * 保存商品编辑信息
	 */
	final void saveGoodsEdit() {
		// The flags come from the views' selected state: a selected view is sent as "1", otherwise
		// "0". This matches how the load reply sets that state.
		String isVisible = "0";
		String isUp = "0";
		if (visibleSwitch.isSelected()) {
			isVisible = "1";
		}
		if (upDownText.isSelected()) {
			isUp = "1";
		}
		// Group codes come from the groups field, which the load reply fills only when the product
		// has at least one group; with groups null or empty, an empty list is sent.
		List<String> groupCodes = new ArrayList<String>();
		if (groups != null && groups.size() > 0) {
			for (GroupEntity groupEntity : groups) {
				groupCodes.add(groupEntity.getGroupCode());
			}
		}
		// uploadPictures calls this only after every upload reply of the round has been counted,
		// so each adapter's updateImage calls for that round have already been made.
		ApiClient.setGoodsEditEntity(LoginHelper.getShopCode(GoodsEditActivity.this), goodsCode,
				goodsAdapter.getUploadedUrls(), detailAdapter.getUploadedUrls(), shareEdit.getText().toString(), groupCodes,
				isUp, isVisible, GoodsEditActivity.this, GoodsEditActivity.this);
	}

	/**
	 * 加载分组
	 */
	private void requestGroups() {
		// The getShopGroup reply caches the list in AppApplication and opens the group chooser.
		ApiClient.getShopGroup(LoginHelper.getShopCode(GoodsEditActivity.this), GoodsEditActivity.this, GoodsEditActivity.this);
	}

	/**
	 * 上传图片方法
	 */
	final void uploadPictures() {
		// The pending lists and the reply counter are reset on each save, so replies in this round
		// are counted from zero.
		goodsPaths.clear();
		detailPaths.clear();
		uploadDone = 0;
		goodsPaths.addAll(goodsAdapter.getLocalPaths());
		detailPaths.addAll(detailAdapter.getLocalPaths());

		// Example: two new banner images and one new detail image give uploadTotal 3; the third
		// reply, success or failure, ends the round.
		uploadTotal = goodsPaths.size() + detailPaths.size();
		if (uploadTotal == 0) {
			saveGoodsEdit();
		} else {
			showLoading(getString(R.string.uploading_pic));
			if (uploadExecutor == null) {
				// The pool is created once and kept. The upload tasks below are started with
				// execute(), which uses AsyncTask's own executor rather than this pool.
				uploadExecutor = Executors.newFixedThreadPool(3);
			}

			if (goodsPaths != null && goodsPaths.size() > 0)
				new ImageUploadTask(goodsCode, LoginHelper.getShopCode(GoodsEditActivity.this), "2",
						GoodsEditActivity.this, GoodsEditActivity.this).execute(goodsPaths);
			if (detailPaths != null && detailPaths.size() > 0)
				new ImageUploadTask(goodsCode, LoginHelper.getShopCode(GoodsEditActivity.this), "3",
						GoodsEditActivity.this, GoodsEditActivity.this).execute(detailPaths);
		}
	}

	/**
	 * 显示商品轮播图方法
	 * 
	 * @param paths
	 */
	private void showGoodsImages(List<String> paths) {
		// The list is cleared even when paths is null, but the adapter is only handed the list and
		// notified when paths is non-null.
		goodsImages.clear();
		if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				ImageBean item = new ImageBean();
				item.setUrl(paths.get(i));
				goodsImages.add(item);
			}
			goodsAdapter.setImages(goodsImages);
			goodsAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 加载商品细节图方法
	 * 
	 * @param paths
	 */
	private void showDetailImages(List<String> paths) {
		// Same rebuild as showGoodsImages, applied to the detail grid and its adapter.
		detailImages.clear();
		if (paths != null) {
			for (int i = 0; i < paths.size(); i++) {
				ImageBean item = new ImageBean();
				item.setUrl(paths.get(i));
				detailImages.add(item);
			}
			detailAdapter.setImages(detailImages);
			detailAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Receives what=1 messages whose arg1 is the number of images still local after an upload
	 * round.
	 */
	private Handler handler = new GoodsEditHandler(this);

	/**
	 * Holds the "type" intent extra stored in initViews.
	 */
	private String type = null;

	/**
	 * Compresses one list of local images off the main thread and posts each upload to the main
	 * thread. The task finishing does not mark the end of uploading; that is tracked by the upload
	 * replies counted in the request handlers.
	 */
	class ImageUploadTask extends AsyncTask<ArrayList<String>, Void, Boolean> {

		private Context context;
		private GoodsApiCallback uploadCallback;
		/**
		 * Checked before each image, so cancelUpload stops later images but not uploads already
		 * posted.
		 */
		private boolean cancelled;
		private String goodsCode;
		private String token;
		private String imageType;

		protected Boolean doInBackground(ArrayList<String>... paths) {
			return uploadImages(paths);
		}

		/**
		 * onUploadFinished only forwards to AsyncTask's own onPostExecute, so the task finishing
		 * triggers nothing in this activity.
		 */
		protected void onPostExecute(Boolean result) {
			onUploadFinished(result);
		}

		/**
		 * The token is the shop code, and imageType is "2" for banner or "3" for detail images, as
		 * uploadPictures passes them.
		 */
		public ImageUploadTask(String goodsCode, String token, String imageType, Context context, GoodsApiCallback callback) {
			this.goodsCode = goodsCode;
			this.token = token;
			this.imageType = imageType;
			this.context = context;
			uploadCallback = callback;
		}

		protected Boolean uploadImages(ArrayList<String>... args) {
			ArrayList<String> imagePaths = new ArrayList<String>();
			// Copies the passed list because the reply handlers remove entries from goodsPaths and
			// detailPaths on the main thread while this loop runs; iterating the copy keeps the
			// indices stable.
			imagePaths.addAll(args[0]);
			for (int i = 0; i < imagePaths.size(); i++) {
				// On cancel it returns before posting the remaining images, so their replies never
				// arrive and uploadDone does not reach uploadTotal.
				if (cancelled)
					return true;
				// Images are compressed here one after another and sent from the main thread, so the
				// callbacks run there. The local path is passed so the response can be matched to the
				// pending list.
				final File image = BitmapUtil.compressImage(imagePaths.get(i));
				final String path = imagePaths.get(i);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ApiClient.uploadImage(image, goodsCode, imageType,
								path, token, uploadCallback, context);
					}
				});
			}

			// Always returns true; the result does not report whether any upload succeeded.
			return true;
		}

		public void cancelUpload() {
			cancelled = true;
			// cancel(true) may interrupt the background thread, while the flag covers the check
			// between images.
			cancel(true);
		}

		protected void onUploadFinished(Boolean v) {
			super.onPostExecute(v);
		}
	}

	private AdapterView.OnItemClickListener itemClickListener = new GoodsEditGridItemListener(this);

	final void showPhonePicturePicker() {
		// Offers the picture_phone actions in a list dialog; the chosen item is handled by
		// GoodsEditPhotoSourceListener, which is given the dialog.
		List<String> actions = Arrays.asList(getResources().getStringArray(R.array.picture_phone));
		ListDialog dialog = new ListDialog(GoodsEditActivity.this, actions);
		dialog.setOnItemClickListener(new GoodsEditPhotoSourceListener(this, dialog));
		dialog.show();
	}

	/**
	 * 选择图片
	 */
	final void showPickPicturePicker() {
		// Offers the picture_pick actions; the choice goes to GoodsEditPhotoActionListener
		// together with the dialog.
		List<String> actions = Arrays.asList(getResources().getStringArray(R.array.picture_pick));
		ListDialog dialog = new ListDialog(GoodsEditActivity.this, actions);
		dialog.setOnItemClickListener(new GoodsEditPhotoActionListener(this, dialog));
		dialog.show();
	}

	void showUnuploadedDialog(String count) {
		final ActionSheetDialog dialog = new ActionSheetDialog(GoodsEditActivity.this);
		// The count fills the placeholder in have_pic_no_upload. The cancel button is labelled
		// only_save and the confirm button reload_pic, and each has its own listener.
		dialog.setMessage(String.format(getString(R.string.have_pic_no_upload), count + ""));
		dialog.getDialog().setCancelButtonText(getString(R.string.only_save));
		dialog.getDialog().setConfirmButtonText(getString(R.string.reload_pic));
		dialog.getDialog().setCancelClickListener(new GoodsEditDismissGroupListener(this, dialog));
		dialog.getDialog().setConfirmClickListener(new GoodsEditPrimaryActionListener(this, dialog));
		dialog.getDialog().show();
	}

	/**
	 * 弹出对话框确认是否删除商品
	 */
	private void showDeleteDialog() {
		final ActionSheetDialog dialog = new ActionSheetDialog(GoodsEditActivity.this);
		dialog.setTitle(getString(R.string.sure_to_delete_goods));
		// Confirming goes to GoodsEditSubmitListener, and cancelling goes to
		// GoodsEditDismissListener.
		dialog.getDialog().setConfirmClickListener(new GoodsEditSubmitListener(this, dialog));
		dialog.getDialog().setCancelClickListener(new GoodsEditDismissListener(this, dialog));
		dialog.getDialog().show();
	}

	/**
	 * 商品删除、分组、显示/隐藏、上架/下架切换的点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_delete:
			MobclickAgent.onEvent(activity, "1293");
			// Deletion needs both a connection and a non-empty goodsCode; either failure shows the
			// same no_net toast.
			if (NetworkUtil.isNetworkAvailable(activity) && !"".equals(goodsCode)) {
				showDeleteDialog();
			} else {
				ToastUtil.showToast(activity, getString(R.string.no_net));
			}
			break;
		case R.id.tb_goods_swich:
			MobclickAgent.onEvent(activity, "1291");
			// Both branches flip the selection, so each tap toggles it; saveGoodsEdit sends a
			// selected switch as isVisible "1".
			if (visibleSwitch.isSelected()) {
				visibleSwitch.setSelected(!visibleSwitch.isSelected());
			} else {
				visibleSwitch.setSelected(!visibleSwitch.isSelected());
			}
			break;
		case R.id.layout_up_down:
			MobclickAgent.onEvent(activity, "1292");
			// The label follows the new state: turning unselected shows has_down and turning
			// selected shows has_up. This is the same pairing the load reply uses for isUp "0" and
			// "1".
			if (upDownText.isSelected()) {
				upDownText.setSelected(!upDownText.isSelected());
				upDownText.setText(getString(R.string.has_down));
			} else {
				upDownText.setSelected(!upDownText.isSelected());
				upDownText.setText(getString(R.string.has_up));
			}
			break;
		case R.id.layout_classify:
			MobclickAgent.onEvent(activity, "1290");
			if (NetworkUtil.isNetworkAvailable(GoodsEditActivity.this)) {
				// Groups are fetched only when the AppApplication cache is null or empty.
				// Otherwise the chooser opens from the cache, but only once the edit data has
				// loaded, because the current selection comes from goodsEditEntity.
				if (AppApplication.getInstance().getGroups() == null ||
						AppApplication.getInstance().getGroups().size() == 0) {
					requestGroups();
				} else {
					if (goodsEditEntity != null)
						showGroupChooser(AppApplication.getInstance().getGroups(), goodsEditEntity.getGroup());
				}
			} else {
				ToastUtil.showToast(GoodsEditActivity.this, super.getString(R.string.no_net));
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK or result code 33 is handled; any other result code is ignored.
		if (resultCode == Activity.RESULT_OK || resultCode == 33) {
			switch (requestCode) {
			case 0:
				// Request 0 sends the image at imageUri to cropping at 500 by 500, and imageUri is
				// replaced by what cropImage returns, which later cases read.
				if (imageUri != null)
					imageUri = ShareUtil.cropImage(this, imageUri, 500, 500);
				break;
			case 1: {
				// Request 1 crops only the first returned path; any further picked images are
				// ignored.
				List<String> paths = data.getStringArrayListExtra("images");
				if (paths != null && paths.size() > 0)
					imageUri = ShareUtil.cropImage(this, Uri.fromFile(new File(paths.get(0))), 500, 500);
				break;
			}
			case 2:
				// Request 2 loads the cropped file, inserts it into the media store and reads the
				// file path back from the DATA column. If the query returns no cursor the URI's
				// own path is used; if the cursor has no row, fileName stays null and null is
				// appended.
				if (imageUri != null) {
					try {
						Bitmap bitmap = BitmapUtil.loadBitmap(imageUri.getPath());
						imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor actualimagecursor = getContentResolver().query(imageUri, proj, null, null, null);
						String fileName = null;
						if (actualimagecursor != null) {
							if (actualimagecursor.moveToFirst()) {
								int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								fileName = actualimagecursor.getString(actual_image_column_index);
							}
							actualimagecursor.close();
						} else {
							fileName = imageUri.getPath();
						}
						// The new path is appended to the detail grid's current paths and the
						// whole list is rebuilt. An exception before this point is only printed
						// and leaves the grid unchanged.
						List<String> paths = detailAdapter.getImagePaths();
						paths.add(fileName);
						showDetailImages(paths);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
			case 3:
				// Requests 3 and 6 replace the detail images with the "images" extra and request 4
				// with "pic_url_array", while request 5 replaces the banner images.
				List<String> pics = data.getStringArrayListExtra("images");
				showDetailImages(pics);
				break;
			case 4:
				List<String> pics1 = data.getStringArrayListExtra("pic_url_array");
				showDetailImages(pics1);
				break;
			case 5:
				List<String> pics2 = data.getStringArrayListExtra("images");
				showGoodsImages(pics2);
				break;
			case 6:
				List<String> pics3 = data.getStringArrayListExtra("images");
				showDetailImages(pics3);
				break;
			case 2000:
				// Request 2000 resolves imageUri to a file path as request 2 does, but without
				// inserting into the media store, and appends it to the banner grid.
				if (imageUri != null) {
					try {
						String[] proj = { MediaStore.Images.Media.DATA };
						Cursor actualimagecursor = getContentResolver().query(imageUri,
								proj, null, null, null);
						String fileName = null;
						if (actualimagecursor != null) {
							if (actualimagecursor.moveToFirst()) {
								int actual_image_column_index = actualimagecursor
										.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
								fileName = actualimagecursor
										.getString(actual_image_column_index);
							}
							actualimagecursor.close();
						} else {
							fileName = imageUri.getPath();
						}
						List<String> paths = goodsAdapter.getImagePaths();
						paths.add(fileName);
						showGoodsImages(paths);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				break;
			}
		}
	}

	@Override
	public void onHttpRequestFailed(String tag, HttpContextEntity conti) {
		super.onHttpRequestFailed(tag, conti);
		if ("http://api.store.example/mob/entry/setImage".equals(tag)) {
			// An upload's request tag is its local path, so it picks the list and the adapter
			// entry the reply belongs to. That entry is updated with the failure flag and its own
			// path.
			if (detailPaths.contains(conti.getRequestVo().getTag())) {
				detailPaths.remove(conti.getRequestVo().getTag());
				detailAdapter.updateImage(true, conti.getRequestVo().getTag().toString(), conti.getRequestVo().getTag().toString());
			}
			if (goodsPaths.contains(conti.getRequestVo().getTag())) {
				goodsPaths.remove(conti.getRequestVo().getTag());
				goodsAdapter.updateImage(true, conti.getRequestVo().getTag().toString(), conti.getRequestVo().getTag().toString());
			}
			// A failure still counts toward uploadTotal, so one failed image does not stall the
			// round. On the last reply, the number of images still local goes to the handler
			// instead of a save.
			uploadDone++;
			if (uploadDone == uploadTotal) {
				dismissLoading();
				int size = goodsAdapter.getLocalPaths().size() + detailAdapter.getLocalPaths().size();
				handler.obtainMessage(1, size, 0).sendToTarget();
			}
		} else if ("http://api.store.example/mob/entry/addProductToGroup".equals(tag)) {
			dismissLoading();
			// Only code -11 gets a message; any other failure just closes the loading indicator.
			if (conti.code == -11) {
				ToastUtil.showToast(GoodsEditActivity.this, getString(R.string.group_must_have_one));
			}
		} else if ("http://api.store.example/mob/entry/getShopEditorData".equals(tag)) {
			// Without edit data the image grids are disabled, and the save button stays hidden
			// because only the success branch shows it.
			goodsGridView.setEnabled(false);
			detailGridView.setEnabled(false);
			dismissLoading();
		} else {
			dismissLoading();
		}
	}

	@Override
	public void onDataEmpty() {
	}

	@Override
	public void onHttpRequestBegin(String tag) {
		super.onHttpRequestBegin(tag);
	}

	private void showGroupChooser(List<GroupEntity> groups, List<GroupEntity> selected) {
		// The selected list is the product's current groups from goodsEditEntity.
		// GoodsEditSaveListener handles the update action and GoodsEditGroupSaveListener the
		// confirm button.
		GroupSelectDialog dialog = new GroupSelectDialog(this, groups, selected);
		dialog.setOnUpdateClickListener(new GoodsEditSaveListener(this, dialog));
		dialog.getDialog().setConfirmClickListener(new GoodsEditGroupSaveListener(this, dialog));
		dialog.getDialog().show();
	}

	/**
	 * 显示新建分组对话框
	 */
	final void showNewGroupDialog() {
		// The addShopGroup reply reopens the group chooser whatever its result code, and refreshes
		// the group cache only on code 1.
		final InputDialog dialog = new InputDialog(GoodsEditActivity.this);
		dialog.setTitle(getString(R.string.new_group));
		dialog.setHint(getString(R.string.new_groupname));
		dialog.getDialog().setCancelClickListener(new GoodsEditDialogCancelListener(this, dialog));
		dialog.getDialog().setConfirmClickListener(new GoodsEditGroupNameListener(this, dialog));
		dialog.getDialog().show();
	}

	/**
	 * 手机返回键监听
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so Back always shows the exit confirmation; leaving
		// depends on GoodsEditExitListener.
		MobclickAgent.onEvent(activity, "1281");
		showExitDialog();
	}

	private void showExitDialog() {
		final ActionSheetDialog dialog = new ActionSheetDialog(GoodsEditActivity.this);
		dialog.setTitle(getString(R.string.exit_edit_title));
		dialog.setMessage(getString(R.string.exit_edit));
		dialog.getDialog().setConfirmButtonText(getString(R.string.exit_success));
		// Cancel goes to GoodsEditCloseDialogListener and confirm to GoodsEditExitListener.
		dialog.getDialog().setCancelClickListener(new GoodsEditCloseDialogListener(this, dialog));
		dialog.getDialog().setConfirmClickListener(new GoodsEditExitListener(this, dialog));
		dialog.getDialog().show();
	}

	private void showStyles(List<EditGoodsStyleEntity> list) {
		// Adds one inflated row per style to styleLayout without clearing it first, so each call
		// appends rows. Properties are joined as key:value pairs each followed by a space: colour
		// red and size M give "color:red size:M ". With no properties, the colour text keeps its
		// layout default.
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				EditGoodsStyleEntity entity = list.get(i);
				View layout = View.inflate(this, R.layout.item_goods_style, null);
				TextView tvColor = (TextView) layout.findViewById(R.id.tv_color);
				TextView tvPrice = (TextView) layout.findViewById(R.id.tv_price);
				TextView tvRebate = (TextView) layout.findViewById(R.id.tv_rebate);
				TextView tvCount = (TextView) layout.findViewById(R.id.tv_count);
				List<EditGoodsPropertyEntity> pro = entity.getProperty();
				if (pro != null && pro.size() > 0) {
					StringBuffer buffer = new StringBuffer();
					for (int j = 0; j < pro.size(); j++) {
						buffer.append(pro.get(j).getKey()).append(":")
								.append(pro.get(j).getValue()).append(" ");
					}
					tvColor.setText(buffer.toString());
				}
				// Price and rebate get the yuan suffix, and stock is set as returned.
				tvPrice.setText(entity.getPrice() + getString(R.string.yuan));
				tvRebate.setText(entity.getRebate() + getString(R.string.yuan));
				tvCount.setText(entity.getStock());
				styleLayout.addView(layout);
			}
		}
	}

	/**
	 * 组合分组名称
	 * 
	 * @param entities
	 * @return
	 */
	private String joinGroupNames(List<GroupEntity> entities) {
		// Each name is followed by a comma and the last comma is cut off: names A and B give
		// "A,B", while a null or empty list gives an empty string.
		if (entities != null) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < entities.size(); i++) {
				sb.append(entities.get(i).getGroupName()).append(",");
			}
			return sb.length() != 0 ? sb.toString().substring(0, sb.length() - 1) : "";
		}
		return "";
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause under the same page id.
		MobclickAgent.onPageStart("101027");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101027");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onHttpRequestSuccess(String tag, HttpContextEntity conti) {
		super.onHttpRequestSuccess(tag, conti);
		if ("http://api.store.example/mob/entry/setImage".equals(tag)) {
			UpLoadImageEntity responseVo = (UpLoadImageEntity) conti.getResponseVo();
			// Only a non-empty returned URL moves an entry from local to uploaded. With an empty
			// URL the path stays pending and the adapter still lists it as local, though the reply
			// is counted.
			if (responseVo.getImgUrl() != null && !"".equals(responseVo.getImgUrl())) {
				if (detailPaths.contains(conti.getRequestVo().getTag())) {
					detailPaths.remove(conti.getRequestVo().getTag());
					detailAdapter.updateImage(false, conti.getRequestVo().getTag().toString(), responseVo.getImgUrl());
				}
				if (goodsPaths.contains(conti.getRequestVo().getTag())) {
					goodsPaths.remove(conti.getRequestVo().getTag());
					goodsAdapter.updateImage(false, conti.getRequestVo().getTag().toString(), responseVo.getImgUrl());
				}
			}
			uploadDone++;
			// Example: uploadTotal is 3 and one reply came back without a URL, so after the third
			// reply one image is still local and the handler gets 1 instead of a save. With no
			// image left local, saving follows at once.
			if (uploadDone == uploadTotal) {
				dismissLoading();
				if (goodsAdapter.getLocalPaths().size() + detailAdapter.getLocalPaths().size() > 0) {
					int size = goodsAdapter.getLocalPaths().size() + detailAdapter.getLocalPaths().size();
					handler.obtainMessage(1, size, 0).sendToTarget();
				} else {
					saveGoodsEdit();
				}
			}
		} else if ("http://api.store.example/mob/entry/getShopEditorData".equals(tag)) {
			// Image editing and the save button are enabled only here, once the data exists.
			goodsGridView.setEnabled(true);
			detailGridView.setEnabled(true);
			getRightButton().setVisibility(View.VISIBLE);

			GoodsEditEntity entity = (GoodsEditEntity) conti.getResponseVo();
			goodsEditEntity = entity;
			nameText.setText(entity.getGoodsName());
			shareEdit.setText(entity.getShareLangu());
			carriageText.setText(entity.getFreight()
					+ getString(R.string.yuan));
			// groups is replaced only by a non-empty list, so an empty server list leaves the
			// field as it was; the label is still built from the server's list.
			if (entity.getGroup() != null && entity.getGroup().size() > 0)
				groups = entity.getGroup();
			classifyText.setText(joinGroupNames(entity.getGroup()));
			// This runs once per load, which showStyles relies on because it appends rows.
			showStyles(entity.getStyle());
			// isUp or isVisible values other than "0" and "1" leave the listed label and the
			// visible switch as they are.
			if ("0".equals(entity.getIsUp())) {
				upDownText.setText(getString(R.string.has_down));
				upDownText.setSelected(false);
			} else if ("1".equals(entity.getIsUp())) {
				upDownText.setText(getString(R.string.has_up));
				upDownText.setSelected(true);
			}
			if ("0".equals(entity.getIsVisible())) {
				visibleSwitch.setSelected(false);
			} else if ("1".equals(entity.getIsVisible())) {
				visibleSwitch.setSelected(true);
			}
			showGoodsImages(entity.getBannerUrl());
			showDetailImages(entity.getGoodsUrl());
			dismissLoading();
		} else if ("http://api.store.example/mob/entry/setShopEditorData".equals(tag)) {
			// A finished save and a deletion both notify with "4" and close the screen without
			// dismissing the loading indicator.
			ActivityStackManager.getInstance().notifyDataChanged("4");
			finish();
		} else if ("http://api.store.example/mob/entry/getShopGroup".equals(tag)) {
			GoodsGroupEntity goodsGroupEntity = (GoodsGroupEntity) conti.getResponseVo();
			// The fetched groups replace the AppApplication cache that onClick checks before
			// fetching again.
			AppApplication.getInstance().setGroups(goodsGroupEntity.getGroup());
			if (goodsEditEntity != null)
				showGroupChooser(goodsGroupEntity.getGroup(), goodsEditEntity.getGroup());
		} else if ("http://api.store.example/mob/entry/addShopGroup".equals(tag)) {
			// A code other than 1 shows the server's message. The chooser reopens in both cases
			// with whatever the cache holds.
			if (conti.code != 1) {
				ToastUtil.showToast(GoodsEditActivity.this, conti.message);
			} else {
				ToastUtil.showToast(GoodsEditActivity.this, getString(R.string.new_group_success));
				GoodsGroupEntity goodsGroupEntity = (GoodsGroupEntity) conti.getResponseVo();
				AppApplication.getInstance().setGroups(goodsGroupEntity.getGroup());
			}
			if (goodsEditEntity != null)
				showGroupChooser(AppApplication.getInstance().getGroups(),
						goodsEditEntity.getGroup());
		} else if ("http://api.store.example/mob/entry/deleteProduct".equals(tag)) {
			ActivityStackManager.getInstance().notifyDataChanged("4");
			finish();
		} else if ("http://api.store.example/mob/entry/addProductToGroup".equals(tag)) {
			// The groups field is taken as the product's new selection and copied into
			// goodsEditEntity, so the chooser opens with it next time, and into the label. This
			// also runs when the code is -11, after the toast.
			dismissLoading();
			if (conti.code == -11) {
				ToastUtil.showToast(GoodsEditActivity.this, getString(R.string.group_must_have_one));
			}
			ActivityStackManager.getInstance().notifyDataChanged("4");
			if (goodsEditEntity != null)
				goodsEditEntity.setGroup(groups);
			classifyText.setText(joinGroupNames(groups));
		}
	}
}
