/*
 * onCreate runs a fixed chain of empty hooks, many of them aliases, so every overridden name runs.
 * setContentView wraps the subclass layout inside a shared layout holding the title bar and a
 * network error view, and the helpers below work on those views. onHttpRequestComplete routes
 * request ends to onLoadComplete or onServerError.
 */
package com.dalsaza.kjxd.ui.frame;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.util.api.GoodsApiCallback;

/**
 * Base of every screen: a title bar above the screen's own layout, and the template methods that
 * onCreate calls in this order: layout, extras, widgets, listeners, state, data.
 * The title bar stays hidden until the screen sets a title or a right button text.
 */
public class BaseActivity extends FragmentActivity implements GoodsApiCallback {

	/**
	 * Package-private and found in initTitleBar; both are null until setContentView has run.
	 */
	View backButton;
	View actionButton;
	private View titleBar;
	private TextView titleText;
	/**
	 * Found in setContentView, so showNetError throws a NullPointerException before that call.
	 */
	private View netErrorView;
	/**
	 * Created on the first showLoading and reused after that.
	 */
	private ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// One of the first three hooks must call setContentView, because every later hook and the
		// title helpers need its views. Overriding both initView and initViews runs both, in this
		// order.
		initLayout();
		initView();
		initViews();
		initExtras();
		initWidgets();
		setupViews();
		bindViews();
		initListener();
		initListeners();
		setupListeners();
		setListeners();
		bindListeners();
		bindClickListeners();
		initState();
		initOther();
		onPrepare();
		initData();
		requestData();
		loadData();
		refreshView();
	}

	@Override
	protected void onDestroy() {
		// Release hooks run before super.onDestroy, while the activity and its views still exist.
		onRelease();
		releaseResources();
		super.onDestroy();
	}

	@Override
	public void setContentView(int layoutResID) {
		// The shared layout becomes the root, and the requested one is inflated into base_content.
		// Only this int overload wraps; setContentView(View) goes straight to the platform.
		super.setContentView(R.layout.activity_base);
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content), true);
		initTitleBar();
		netErrorView = findViewById(R.id.base_net_error);
		netErrorView.setOnClickListener(new BaseActivityActionListener(this));
	}

	/**
	 * The title bar alone, for screens that show it before their title is set.
	 */
	public void initBaseView() {
		// Only shows the bar, as a side effect of getTitleBar.
		getTitleBar();
	}

	public void initTitleBar() {
		titleBar = findViewById(R.id.title_bar);
		titleText = (TextView) findViewById(R.id.title_text);
		backButton = findViewById(R.id.title_back);
		actionButton = findViewById(R.id.title_action);
		View.OnClickListener listener = new BaseActivityClickListener(this);
		backButton.setOnClickListener(listener);
		actionButton.setOnClickListener(listener);
	}

	public void initLayout() {
	}

	public void initView() {
	}

	public void initViews() {
	}

	public void initExtras() {
	}

	public void initWidgets() {
	}

	public void setupViews() {
	}

	public void bindViews() {
	}

	public void initListener() {
	}

	public void initListeners() {
	}

	public void setupListeners() {
	}

	public void setListeners() {
	}

	public void bindListeners() {
	}

	public void bindClickListeners() {
	}

	public void initState() {
	}

	public void initOther() {
	}

	public void onPrepare() {
	}

	public void initData() {
	}

	public void requestData() {
	}

	public void loadData() {
	}

	protected void onRelease() {
	}

	public void releaseResources() {
	}

	public void refreshView() {
	}

	public void refreshData() {
	}

	public void onDataEmpty() {
	}

	public void onServerError() {
	}

	/**
	 * Called after every successful request, from onHttpRequestComplete.
	 */
	public void onLoadComplete() {
	}

	/**
	 * A tap on the network error view: it hides and the screen loads again.
	 */
	public void onRetry() {
		// Only hides the error view here, so an override that reloads should call super to keep
		// that.
		showNetError(false);
	}

	public void showNetError(boolean show) {
		netErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void showLoading() {
		showLoading(null);
	}

	public void showLoading(String message) {
		// Built lazily, so repeated calls reuse one dialog and just replace its message; null
		// shows no message.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
		}
		loadingDialog.setMessage(message);
		loadingDialog.show();
	}

	public void showLoading(boolean show) {
		if (show) {
			showLoading();
		} else {
			dismissLoading();
		}
	}

	public void dismissLoading() {
		// Does nothing if the dialog was never built or is already hidden.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void setTitle(int titleId) {
		setTitleText(getString(titleId));
	}

	public void setTitleText(String title) {
		titleText.setText(title);
		titleBar.setVisibility(View.VISIBLE);
	}

	public void setRightButtonText(int textId) {
		setRightText(getString(textId));
	}

	public void setRightButtonText(String text) {
		setRightText(text);
	}

	public void setRightText(int textId) {
		setRightText(getString(textId));
	}

	/**
	 * An empty text hides the right button.
	 */
	public void setRightText(String text) {
		((TextView) actionButton).setText(text);
		// TextUtils.isEmpty also treats null as empty. The bar turns visible even when the button
		// hides.
		actionButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		titleBar.setVisibility(View.VISIBLE);
	}

	public TextView getRightButton() {
		return (TextView) actionButton;
	}

	public View getBackView() {
		return backButton;
	}

	public View getTitleBar() {
		// Calling this getter also makes the bar visible.
		titleBar.setVisibility(View.VISIBLE);
		return titleBar;
	}

	/**
	 * The back view must be a TextView. The icon sits at its start with intrinsic bounds, and 0
	 * removes it.
	 */
	public void setLeftButtonIcon(int iconId) {
		((TextView) backButton).setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
	}

	/**
	 * The back button: false lets the activity go back.
	 */
	public boolean onBackClick(View v) {
		// onLeftButtonClick runs first, and then false is returned regardless.
		onLeftButtonClick(v);
		return false;
	}

	protected void onLeftButtonClick(View v) {
	}

	/**
	 * The right button of the title bar.
	 */
	protected void onViewClick(View v) {
		// The right-button chain is onViewClick, onRightButtonClick, onTitleRightClick,
		// onRightClick. Overriding any link without calling super stops the later ones.
		onRightButtonClick(v);
	}

	/**
	 * The network error view.
	 */
	public void onActionClick() {
		onRetry();
	}

	protected void onRightButtonClick(View view) {
		onTitleRightClick(view);
	}

	protected void onTitleRightClick(View view) {
		onRightClick(view);
	}

	protected void onRightClick(View v) {
	}

	@Override
	public void onHttpRequestBegin(String url) {
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
	}

	/**
	 * The end of every request: onLoadComplete after a reply, onServerError after a failure.
	 */
	@Override
	public void onHttpRequestComplete(boolean success, String url, HttpContextEntity entity) {
		// Only the success flag is read; the reply code plays no part here.
		if (success) {
			onLoadComplete();
		} else {
			onServerError();
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity entity) {
	}

	@Override
	public void onHttpRequestCancel(String url, HttpContextEntity entity) {
	}
}
