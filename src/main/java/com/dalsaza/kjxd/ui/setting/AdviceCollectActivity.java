/*
 * Collects free-text feedback. A text watcher keeps a remaining-character counter under the
 * 500-character limit held in maxLength. The commit button checks for empty input and a network
 * connection before sending. A success response with code 1 thanks the user, clears the field and
 * closes the screen. contentEdit and maxLength are package-visible because AdviceTextWatcher reads
 * them directly.
 */
package com.dalsaza.kjxd.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

public class AdviceCollectActivity extends BaseActivity implements View.OnClickListener {

	private Button commitButton;
	 EditText contentEdit;
	private TextView wordCountView;
	 /**
	  * This is the starting counter value shown by initData and the base of the watcher's
	  * remaining-count arithmetic.
	  */
	 int maxLength = 500;
	
	@Override
	public void initView() {
		setContentView(R.layout.activity_advicecollect);
		commitButton = (Button) findViewById(R.id.btn_advicecollect_commit);
		contentEdit = (EditText) findViewById(R.id.et_advicecollect_content);
		wordCountView = (TextView) findViewById(R.id.tv_advicecollect_wordcount);
		setTitleText(getResources().getString(R.string.settting_advicecollect_tittle));
	
	}

	@Override
	public void initExtras() {
		
	}

	@Override
	public void initData() {
		// Needs initView to have run first so that wordCountView exists; the field starts empty,
		// so the full limit is shown.
		updateWordCount(maxLength);

	}

	@Override
	public void initListener() {
		AdviceTextWatcher watcher = new AdviceTextWatcher(this);
		contentEdit.addTextChangedListener(watcher);
		commitButton.setOnClickListener(this);
	}

	@Override
	public void initState() {
		
	}
	
	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity httpContext) {
		super.onHttpRequestSuccess(url, httpContext);
		// Only code 1 counts as success; any other code leaves the text and the screen in place so
		// the user can send again.
		if(httpContext.code==1){
			ToastUtil.showToast(this, super.getString(R.string.setting_feekback_thanks));
			 contentEdit.setText("");
			 finish();
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_advicecollect_commit:
			MobclickAgent.onEvent(this, "1434");
			String feedback = contentEdit.getText().toString();
			// An empty field shows a prompt and sends nothing; text made only of spaces is not
			// empty here and goes on to be sent.
			if(feedback == null || "".equals(feedback)){
				ToastUtil.showToast(this, super.getString(R.string.setting_feekback_please));
				return;
			}
			if (NetworkUtil.isNetworkAvailable(this)) {
				ApiClient.sendFeedback(feedback, this, this);
			} else {
				ToastUtil.showToast(this, super.getString(R.string.no_net));
			}
			break;
		}
		
	}
	
	final void updateWordCount(int count) {
		wordCountView.setText(String.valueOf(count));
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("101054");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("101054");
		MobclickAgent.onPause(this);
	}
	
}
