/*
 * Enforces the feedback length limit on the owning AdviceCollectActivity. Each edit updates the
 * remaining-character counter. Once the text exceeds maxLength, the watcher removes the character
 * before the cursor and puts the cursor back.
 */
package com.dalsaza.kjxd.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

class AdviceTextWatcher implements TextWatcher {
	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	final AdviceCollectActivity activity;
	AdviceTextWatcher(AdviceCollectActivity adviceCollectActivity) {
		this.activity = adviceCollectActivity;
	}


	@Override
	public void onTextChanged(final CharSequence text, int start,
			int before, int count) {
		
		// Keeps the current text so afterTextChanged can test its length.
		lastText = text;
	}

	@Override
	public void beforeTextChanged(final CharSequence text, int start,
			int before, int after) {
		
		
	}

	@Override
	public void afterTextChanged(final Editable editable) {
		
		
		MobclickAgent.onEvent(activity, "1433");
		int restcount = activity.maxLength - editable.length();
		activity.updateWordCount(restcount);
		
		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();
		
		// Example with maxLength 500: typing a 501st character first shows -1. The delete and
		// setText below fire this watcher again on the trimmed 500-character text, so the counter
		// ends at 0.
		if (lastText.length() > activity.maxLength) {
			editable.delete(selectionStart - 1, selectionEnd);
			int tempSelection = selectionEnd;
			activity.contentEdit.setText(editable);
			activity.contentEdit.setSelection(tempSelection);// 设置光标在最后
			ToastUtil.showToast(activity, activity.getString(R.string.editlimit));
		}
	}

}
