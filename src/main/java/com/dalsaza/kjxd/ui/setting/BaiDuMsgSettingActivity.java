/*
 * Push-notification settings with two toggles whose selected state is the on/off flag. The goods
 * toggle stops or resumes the Baidu push service locally. The order toggle reports the choice to
 * the server through ApiClient.setPush, with the shop code and the stored push userId and
 * channelId. The goods toggle is hidden in initView, so only the order toggle can be reached.
 */
package com.dalsaza.kjxd.ui.setting;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.RequestParamUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

public class BaiDuMsgSettingActivity extends BaseActivity implements
View.OnClickListener {

	Activity pushActivity;
	TextView goodsPushView;
	TextView orderPushView;
	@Override
	public void initView() {
		setContentView(R.layout.activity_baidumsg);
		setTitleText(getResources().getString(R.string.setting_msgsetting_tittle));
		goodsPushView = (TextView)findViewById(R.id.goods_push);
		orderPushView = (TextView)findViewById(R.id.order_push);
		goodsPushView.setVisibility(View.GONE);
	}

	@Override
	public void initListener() {
		goodsPushView.setOnClickListener(this);
		orderPushView.setOnClickListener(this);
	}
	
	@Override
	public void initExtras() {

	}
	
	@Override
	public void initState() {
		
	}
	
	@Override
	public void initData() {
		// pushActivity is the context for every setPush call, so clicks rely on initData having
		// run. Both toggles start in the on state each time the screen is created.
		pushActivity = this;
		goodsPushView.setSelected(true);
		orderPushView.setSelected(true);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_push:
			// Selected means push is on, so a tap turns it off by stopping the push service, and a
			// second tap resumes it.
			if(goodsPushView.isSelected()){
				goodsPushView.setSelected(false);
				PushManager.stopWork(this);
			}else{
				goodsPushView.setSelected(true);
				PushManager.resumeWork(this);
			}
			break;

		case R.id.order_push:
			// Deselecting sends setPush with "2" (off), selecting with "1" (on).
			if(orderPushView.isSelected()){
				orderPushView.setSelected(false);
				ApiClient.setPush(pushActivity,this, LoginHelper.getShopCode(pushActivity),
						"2",RequestParamUtil.getValue("userId", pushActivity),
						RequestParamUtil.getValue("channelId", pushActivity));
			}else{
				orderPushView.setSelected(true);
				ApiClient.setPush(pushActivity,this, LoginHelper.getShopCode(pushActivity),
						"1",RequestParamUtil.getValue("userId", pushActivity),
						RequestParamUtil.getValue("channelId", pushActivity));
			}
			break;
		}
	}
		
}
