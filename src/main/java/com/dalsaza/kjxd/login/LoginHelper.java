/*
 * Static helpers around the login session: they start the login and Minisns screens, post a
 * mobile-only login, and keep the session in SharedPreferences. The main store holds token, shop
 * code and mobile, a mini_login store holds the member code, and a MOBILE store keeps the last
 * login phone. isLoggedIn gates the getters, so they return an empty string when neither token nor
 * shop code is stored.
 */
package com.dalsaza.kjxd.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalsaza.kjxd.bean.requestentity.LoginRequest;
import com.dalsaza.kjxd.bean.responseentity.LoginResponse;
import com.dalsaza.kjxd.ui.frame.MinisnsActivity;
import com.dalsaza.kjxd.util.cache.CacheStore;
import com.dalsaza.kjxd.util.api.HttpRequestManager;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;

public class LoginHelper {

	// 登录信息
	public static final String PREFS_NAME = "xiangmai_login";
	public static final String USER_TOKEN_KEY = "xm_user_token";
	public static final String USER_MOBILE_KEY = "xm_user_mobile";
	public static final String SHOP_CODE_KEY = "xm_shop_code";
	// 当前手机号登录信息
	public static final String LOGIN_PHONE_KEY = "xm_login_phone";
	// 注册
	public static final String REGISTER_TYPE_EXTRA = "xm_register_type";
	/**
	 * Values for REGISTER_TYPE_EXTRA; RegisterActivity and SetPasswordActivity map them to code
	 * types "1" and "2".
	 */
	public static final String FIRST_REGISTER_TYPE = "xm_first_register";
	public static final String FORGET_PASSWORD_TYPE = "xm_forget_password";
	public static final String VERIFY_CODE_EXTRA = "verify_code";
	public static final String PHONE_NUMBER_EXTRA = "phone_number";
	// 文件保存的手机号
	public static final String FILE_PHONE_NUMBER_KEY = "file_phone_number";

	/**
	 * 取得登录信息(弹出登录活动)；
	 */
	public static void openLoginActivity(Context context) {
		// The context must be an Activity, because it is cast to start the screen for a result
		// with request code 0.
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("enter_type", "user_login");
		((Activity) context).startActivityForResult(intent, 0);
	}

	/**
	 * 打开米农活动/弹登录
	 */
	public static void openMinisns(Context context, int requestCode) {
		// Same cast requirement; the caller's request code returns in its onActivityResult, as
		// LoginActivity does with 233.
		Intent intent = new Intent();
		intent.setClass(context, MinisnsActivity.class);
		intent.putExtra("enter_type", "user_login");
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	/**
	 * 打开米农活动/弹登录
	 */
	public static void openMinisnsForResult(Context context, int requestCode) {
		// Builds the same intent as openMinisns.
		Intent intent = new Intent();
		intent.setClass(context, MinisnsActivity.class);
		intent.putExtra("enter_type", "user_login");
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	public static void logout(Context context) {
		clearLoginInfo(context);
	}

	public static void openUserCenter(Context context) {
		Intent intent = new Intent();
		intent.setClass(context, MinisnsActivity.class);
		intent.putExtra("enter_type", "user_center");
		context.startActivity(intent);
	}

	public static boolean isLoggedIn(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		String token = settings.getString(USER_TOKEN_KEY, "");
		String shopCode = settings.getString(SHOP_CODE_KEY, "");
		// A session exists if either value is non-empty; for example a stored shop code with an
		// empty token still counts as logged in.
		return !(TextUtils.isEmpty(token)) || !(TextUtils.isEmpty(shopCode));
	}

	public static String getShopCode(Context context) {
		// While logged out the empty string is returned without reading the stored value.
		return isLoggedIn(context) ? context.getSharedPreferences(PREFS_NAME, 0).getString(SHOP_CODE_KEY, "") : "";
	}

	public static String getMemberCode(Context context) {
		// The member code lives in the mini_login store written by saveMemberCode, but the gate
		// checks the main store.
		return isLoggedIn(context) ? context.getSharedPreferences("mini_login", 0).getString("mem_code", "") : "";
	}

	public static String getUserToken(Context context) {
		return isLoggedIn(context) ? context.getSharedPreferences(PREFS_NAME, 0).getString(USER_TOKEN_KEY, "") : "";
	}

	public static String getLoginMobile(Context context) {
		// Kept in its own store, apart from the main session prefs that clearLoginInfo clears.
		SharedPreferences sp = context.getSharedPreferences("MOBILE", Context.MODE_PRIVATE);
		return sp.getString("Login_Mobile", "");
	}

	public static void saveLoginMobile(Context context, String mobile) {
		SharedPreferences sp = context.getSharedPreferences("MOBILE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("Login_Mobile", mobile);
		editor.commit();
	}

	public static void saveLoginResponse(Context context, LoginResponse loginVo) {
		String shopCode = loginVo.getShopCode();
		String userToken = loginVo.getUserToken();
		String phone = loginVo.getMobile();
		String memCode = loginVo.getMemberCode();
		// Token, shop code and mobile go in one commit; the member code is written only when
		// non-empty, so an empty one keeps any earlier stored code.
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor e = prefs.edit();
		e.putString(SHOP_CODE_KEY, shopCode);
		e.putString(USER_MOBILE_KEY, phone);
		e.putString(USER_TOKEN_KEY, userToken);
		e.commit();
		if (!TextUtils.isEmpty(memCode)) {
			saveMemberCode(context, memCode);
		}
	}

	// 用户登录成功保存米农信息
	public static void saveMemberCode(Context context, String code) {
		SharedPreferences settings = context.getSharedPreferences("mini_login", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("mem_code", code);
		editor.commit();
	}

	public static void loginWithMobile(Context context, String mobile, MinisnsActivity.LoginCallback callback) {
		LoginRequest request = new LoginRequest();
		request.setMobile(mobile);
		// Logs in with the mobile alone; LoginSuccessCallback stores the session and calls
		// onLoginDone, or clears all login info on an error code, missing body or failed request.
		SimpleHttpRequestCallback handler = new LoginSuccessCallback(context, callback);
		HttpRequestManager.getInstance().request(context, "https://api.example/mob/entry/userLogin", request,
				LoginResponse.class, handler, true);
	}

	public static void clearLoginInfo(Context context) {
		// Wipes every key in the main store, then the Minisns login info, and blanks a cached
		// shop-info entry.
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
		if (settings != null) {
			settings.edit().clear().commit();
		}
		MinisnsActivity.clearLoginInfo(context);
		CacheStore.getInstance(4, context).put("http://api.store.example/mob/entry/getShopInfo", "");
	}

	public static void saveUserToken(Context context, String userToken) {
		// Updates only the token, leaving shop code and mobile as they are.
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, 0);
		SharedPreferences.Editor e = prefs.edit();
		e.putString(USER_TOKEN_KEY, userToken);
		e.commit();
	}

}
