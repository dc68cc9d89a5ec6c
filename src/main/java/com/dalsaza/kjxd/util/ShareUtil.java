package com.dalsaza.kjxd.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalsaza.kjxd.ui.frame.CommonWebViewActivity;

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
		send.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(url) ? content : content + " " + url);
		Intent chooser = Intent.createChooser(send, title);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	public static void shareLink(Context context, String url, String title, String imageUrl) {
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
}
