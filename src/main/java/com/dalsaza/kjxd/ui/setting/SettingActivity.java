/*
 * Main settings screen. Rows open feedback, the app introduction, push settings, an about page and
 * an update check, and a logout button appears only while the user is logged in. Opening the
 * screen registers SettingUpdateResultHandler, plus an UpdateNotifier built around
 * SettingUpdateActionHandler, on the shared UpdateManager. It then shows the stored update status,
 * and later results arrive through showUpdateStatus. Logout goes through a ConfirmDialog whose
 * confirm action is LogoutClickListener. onDestroy calls UpdateManager.release when the screen
 * goes away.
 */
package com.dalsaza.kjxd.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.SettingEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.UpdateDialogHost;
import com.dalsaza.kjxd.ui.view.dialog.ConfirmDialog;
import com.dalsaza.kjxd.update.UpdateInfo;
import com.dalsaza.kjxd.update.UpdateManager;
import com.dalsaza.kjxd.update.UpdateNotifier;
import com.dalsaza.kjxd.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
	
	private List<SettingEntity> settingItems;
	private RelativeLayout introduceLayout;
	private RelativeLayout msgSettingLayout;
	private RelativeLayout adviceLayout;
	private RelativeLayout aboutUsLayout;
	private RelativeLayout scoreLayout;
	private RelativeLayout checkUpdateLayout;

	/**
	 * Set to this in initView; requestUpdateInfo, the click handlers and LogoutClickListener all
	 * use it, so initView must run before initData.
	 */
	Activity activity;
		
	private UpdateInfo updateInfo;
	
	/*版本更新提示*/
	private TextView releaseNoteView;
	/**
	 * Package-visible so LogoutClickListener can hide it after logging out.
	 */
	View logoutButton;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_setting);
		activity = this;
		logoutButton = findViewById(R.id.btn_setting_loginout);
		introduceLayout = (RelativeLayout) findViewById(R.id.appinstroduce);
		msgSettingLayout = (RelativeLayout) findViewById(R.id.msgsetting);
		adviceLayout = (RelativeLayout) findViewById(R.id.advicecollect);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.aboutus);
		scoreLayout = (RelativeLayout) findViewById(R.id.score);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.check_update);
		releaseNoteView = (TextView) findViewById(R.id.tv_realse_note);
		setTitleText(getResources().getString(R.string.settting_setting_tittle));
	}

	@Override
	public void initExtras() {
		
	}

	@Override
	public void initData() {
		requestUpdateInfo();

		// Visibility follows the login state; onResume repeats this check each time the screen
		// comes back, for example after the login screen opened from the feedback row.
		if(LoginHelper.isLoggedIn(this)) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only shows the button after a result; hiding it on logout is left to LogoutClickListener
		// and onResume.
		if(LoginHelper.isLoggedIn(this)) {
			logoutButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initListener() {
		logoutButton.setOnClickListener(this);
		introduceLayout.setOnClickListener(this);
		msgSettingLayout.setOnClickListener(this);
		adviceLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		scoreLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
	}

	@Override
	public void initState() {
		
	}
	
	
	/**
	 * Builds one SettingEntity per name in the settingitemname array; the entry whose name equals
	 * the check-update string also gets the no-update text as its detail. The list is both stored
	 * in settingItems and returned.
	 */
	private List<SettingEntity> buildSettingItems() {
		
		settingItems = new ArrayList<SettingEntity>(); 
		String[] items = getResources().getStringArray(R.array.settingitemname);
		for (String name : items) {
			SettingEntity settingEntity = new SettingEntity();
			settingEntity.setItemName(name);
			if(name.equals(getResources().getString(R.string.setting_checkupdate))){
				settingEntity.setItemdetail(getNoUpdateStatus());
			}
			settingItems.add(settingEntity);
			
		}
		return settingItems;
	}
	
	private String getNoUpdateStatus(){
		return getResources().getString(R.string.setting_updatestatus_noupdate);
	}
	

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		
		// Feedback needs a logged-in user; otherwise the login screen opens instead and the
		// feedback screen is not started.
		case R.id.advicecollect:
			MobclickAgent.onEvent(activity, "1418");
			if (LoginHelper.isLoggedIn(activity)) {
				Intent feekBackIntent = new Intent(this,AdviceCollectActivity.class);
				startActivity(feekBackIntent);
			} else {
				LoginHelper.openLoginActivity(activity);
			}
			break;
			
		case R.id.aboutus:
			MobclickAgent.onEvent(activity, "1423");
			ShareUtil.openWebPage(this, getString(R.string.about_us_url), getString(R.string.setting_aboutus), "");
			break;
			
		case R.id.appinstroduce:
			Intent aboutIntent = new Intent(this,AppInstroduceActivity.class);
			startActivity(aboutIntent);
			break;

		case R.id.msgsetting:
			Intent baiduIntent = new Intent(this,BaiDuMsgSettingActivity.class);
			startActivity(baiduIntent);
			break;
			
		case R.id.check_update:
			UpdateManager.getInstance(activity).checkUpdate(activity, true,true);
			break;
			
		case R.id.btn_setting_loginout:
			MobclickAgent.onEvent(activity, "1425");
			// The dialog is handed to its own confirm listener so LogoutClickListener can dismiss
			// it after logging out.
			ConfirmDialog dialog = new ConfirmDialog(activity);
			dialog.setContentText(super.getString(R.string.setting_suretologinout));
			dialog.setCancelText(super.getString(R.string.not_giveup));
			dialog.setOnConfirmListener(new LogoutClickListener(this,dialog));
			dialog.showDialog();
			break;
		}
		
		
	}
	
	
	private void requestUpdateInfo(){
		// Registers this screen's result and dialog handlers on the shared UpdateManager, then
		// reads the stored update info and shows it at once; a null result shows the request-check
		// text.
		UpdateManager.getInstance(activity).setUpdateListener(new SettingUpdateResultHandler(this));
		UpdateManager.getInstance(activity).setUpdateNotifier(new UpdateNotifier(activity,createUpdateCallback()));
		updateInfo = UpdateManager.getInstance(activity).getUpdateInfo(getApplicationContext());
		showUpdateStatus(updateInfo);
	}
	
	public UpdateDialogHost.UpdateDialogCallback createUpdateCallback(){
		return new SettingUpdateActionHandler(this);
	}
	
	
	/**
	 * Also stores the info it is given, so a later result from SettingUpdateResultHandler replaces
	 * the one read at startup. A null or empty status shows the request-check text; status 3 or 0
	 * shows the already-latest text; any other status shows the update-note text, for example
	 * status 1.
	 */
	void showUpdateStatus(UpdateInfo updateInfo){
		this.updateInfo = updateInfo;
		if(this.updateInfo == null || TextUtils.isEmpty(updateInfo.getStatus())){
			releaseNoteView.setText(getResources().getString(R.string.settings_check_update_request));
		}else{
			if("3".equals(updateInfo.getStatus())){
				releaseNoteView.setText(getResources().getString(R.string.settings_check_update_already_new));
			}else if("0".equals(updateInfo.getStatus())){
				releaseNoteView.setText(getResources().getString(R.string.settings_check_update_already_new));
			}else{
				releaseNoteView.setText(getResources().getString(R.string.settings_check_update_note));
			}
		}
		
		
	}

	
	@Override
	public void onResume() {
		super.onResume();
		if(LoginHelper.isLoggedIn(this)) {
			logoutButton.setVisibility(View.VISIBLE);
		} else {
			logoutButton.setVisibility(View.GONE);
		}
		MobclickAgent.onPageStart("101046");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101046");
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with requestUpdateInfo, which registers handlers holding this activity on the
		// UpdateManager instance.
		UpdateManager.release();
	}




}
