/*
 * Hosts the group web pages in either login or user-center mode, chosen by the enter_type extra.
 * initView builds a query string with the user token, app version and serial, then loadPage picks
 * the login or index page, registers the notify bridge and loads it. MinisnsJsInterface turns page
 * messages into calls here: a login message stores credentials and logs in by phone, ending in
 * MinisnsLoginCallbackImpl, and a close message finishes the screen. Credentials persist in the
 * mini_login preferences, which clearLoginInfo wipes.
 */
package com.dalsaza.kjxd.ui.frame;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebSettings;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.LoginEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.notify.ShopInfoNotifier;
import com.dalsaza.kjxd.util.RequestParamUtil;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("SetJavaScriptEnabled")
public class MinisnsActivity extends BaseActivity{
	
	private static final String TOKEN_KEY = "user_token";
	private static final String PHONE_KEY = "user_phone";
	
	public static final String LOGIN_HEAD_URL = "https://group-api.example/cgroup/web/grouppageSecond/login_head.html";
	public static final String LOGIN_URL = "https://group-api.example/cgroup/web/grouppageSecond/login.html";
	public static final String INDEX_URL = "https://group-api.example/cgroup/web/grouppageSecond/index.html";
	public static final String REGISTER_URL = "https://group-api.example/cgroup/web/grouppageSecond/register.html";

	public static final String CLOSE_WINDOW_ACTION = "close_window";
	public static final String USER_LOGIN_ACTION = "user_login";
	
	public static final String ENTER_TYPE_KEY = "enter_type";
	public static final String USER_LOGIN_TYPE = "user_login";
	public static final String USER_CENTER_TYPE = "user_center";

	public static final String PREFS_NAME = "mini_login";
	public static final String MEM_CODE_KEY = "mem_code";
	
	/**
	 * Package-visible because MinisnsJsInterface reads the page URL from it.
	 */
	BaseWebView webView;
	
	private String currentUrl;
	
	/**
	 * Appended to whichever page URL loadPage selects.
	 */
	String queryParams = "";
	
	/**
	 * Also read by MinisnsWebViewClient and MinisnsLoginCallbackImpl to decide whether index
	 * navigation is blocked and whether to finish after login.
	 */
	String enterType;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_miniswebview);
		webView = (BaseWebView) findViewById(R.id.bwv_wev);
		
		enterType = getIntent().getStringExtra(ENTER_TYPE_KEY);
		// The token is read from LoginHelper when the view is created, so the page receives the
		// session current at that moment; the appversion value is "android" followed by the app
		// version.
		queryParams = "?web_api_key=YOUR_WEB_API_KEY&web_api_token="+LoginHelper.getUserToken(this)+"&web_api_appversion=android"+RequestParamUtil.getAppVersion(this)+"&web_api_serial="+RequestParamUtil.getValue("sqNum", this);
		loadPage();
	}

	private void loadPage() {
		// Only the two known enter types choose a page.
		if(USER_LOGIN_TYPE.equals(enterType)){
			currentUrl = LOGIN_URL + queryParams;
		}else if(USER_CENTER_TYPE.equals(enterType)){
			currentUrl = INDEX_URL + queryParams;
		}
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Registered under the name "notify", so page scripts reach the bridge as
		// notify.notifyOnAndroid with a JSON string.
		webView.addJavascriptInterface(new MinisnsJsInterface(this), "notify");
		webView.setShowLoading(true);
		webView.setWebViewClient(new MinisnsWebViewClient(this, webView));
		webView.setWebChromeClient(new MinisnsWebChromeClient(this, webView));
		webView.loadUrl(currentUrl);
	}
	
	@Override
	protected void onRelease() {
	}

	/**
	 * The result is not used; a close message from the index page simply ends the screen.
	 */
	protected void onWindowClosed(LoginEntity result) {
		finish();
	}

	/**
	 * Credentials are saved before loginWithMobile starts, and the callback may finish the
	 * activity when login is done.
	 */
	protected void onUserLogin(LoginEntity result) {
		saveLoginInfo(result);
		LoginHelper.loginWithMobile(this, result.getUser_phone(), new MinisnsLoginCallbackImpl(this));
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, and the token is also handed to
	 * LoginHelper so later requests see it.
	 */
	public void saveLoginInfo(LoginEntity result) {
		SharedPreferences.Editor editor = getSharedPreferences(PREFS_NAME, 0)
				.edit();
		editor.putString(TOKEN_KEY, result.getUser_token());
		editor.putString(PHONE_KEY, result.getUser_phone());
		editor.putString(MEM_CODE_KEY, result.getMem_code());
		editor.commit();
		
		LoginHelper.saveUserToken(this, result.getUser_token());
	}

	/**
	 * Implemented by MinisnsLoginCallbackImpl and passed to loginWithMobile.
	 */
	public interface LoginCallback {
		void onLoginDone();
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Static so other screens can wipe the stored token, phone and member code without an
	 * instance; clear removes every key in mini_login.
	 */
	public static void clearLoginInfo(Context ctx){
		SharedPreferences pref = ctx.getSharedPreferences(PREFS_NAME, 0);
		if(pref!=null){
			pref.edit().clear().commit();
		}
	}

	@Override
	public void setupListeners() {
		
	}

	@Override
	public void onPrepare() {
		
	}

	@Override
	public void loadData() {
		
	}
	
	
	public void onBackPressed() {
		super.onBackPressed();
		// Only when leaving user-center mode, ShopInfoNotifier is signalled with a null payload.
		if(USER_CENTER_TYPE.equals(enterType)){
			ShopInfoNotifier.getInstance().notifyUpdate(null);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("101064");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101064");
		MobclickAgent.onPause(this);
	}
	
}
