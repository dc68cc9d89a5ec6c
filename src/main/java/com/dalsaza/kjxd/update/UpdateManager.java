/*
 * Holds one shared checker that sends the app's version to the server, keeps the reply as
 * UpdateInfo and passes it to the listener and, when it offers a version, to the notifier.
 * checkUpdate starts the request and remembers showDialog; the reply then arrives at
 * onHttpRequestSuccess or onHttpRequestFailed, which use whatever listener and notifier were set
 * before it came. The updating flag survives each new reply, so after markUpdating later checks
 * still reach the listener but no longer offer the update.
 */
package com.dalsaza.kjxd.update;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.requestentity.AppUpdateRequestEntity;
import com.dalsaza.kjxd.bean.responseentity.AppUpdateResponseEntity;
import com.dalsaza.kjxd.util.RequestParamUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.dalsaza.kjxd.util.api.SimpleHttpRequestCallback;

/**
 * Asks the server whether a newer version of the app exists, tells the listener, and lets the
 * notifier offer the update; downloads it when the user takes it.
 */
public class UpdateManager extends SimpleHttpRequestCallback {

	public interface UpdateListener {
		void onUpdateSuccess(UpdateInfo info);

		void onUpdateFailure();
	}

	/**
	 * Shared by every caller until release clears it; the next getInstance then starts with no
	 * listener, notifier or info.
	 */
	private static UpdateManager instance;
	private UpdateListener listener;
	private UpdateNotifier notifier;
	private UpdateInfo info;
	/**
	 * Set by the latest checkUpdate and read when a reply arrives; a second check made before the
	 * first reply overwrites it.
	 */
	private boolean showDialog;

	public static UpdateManager getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	public static void release() {
		instance = null;
	}

	public UpdateManager setUpdateListener(UpdateListener listener) {
		this.listener = listener;
		return this;
	}

	public UpdateManager setUpdateNotifier(UpdateNotifier notifier) {
		this.notifier = notifier;
		return this;
	}

	public UpdateInfo getUpdateInfo(Context context) {
		return info;
	}

	/**
	 * A newer version is offered in a dialog when showDialog is true, else in a tip.
	 */
	public void checkUpdate(Context context, boolean manual, boolean showDialog) {
		this.showDialog = showDialog;
		AppUpdateRequestEntity request = new AppUpdateRequestEntity();
		request.setAppVersion(RequestParamUtil.getAppVersion(context));
		ApiClient.getAppUpdate(request, this, context);
	}

	public void downloadUpdate(Context context, UpdateInfo info) {
		// Hands the file to the system's download manager, which downloads it in the background
		// under the reply's title.
		DownloadManager downloads = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		downloads.enqueue(new DownloadManager.Request(Uri.parse(info.response.getDownloadUrl()))
				.setTitle(info.response.getTitle()));
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		// A reply whose code is not 1 is handled exactly like a failed request.
		if (entity.code != 1) {
			onHttpRequestFailed(url, entity);
			return;
		}
		// Read before info is replaced so the flag set by markUpdating on the old info carries to
		// the new one; for example, after markUpdating a later reply with status "1" still reaches
		// the listener but not the notifier.
		boolean updating = info != null && info.updating;
		info = new UpdateInfo((AppUpdateResponseEntity) entity.responseVo);
		info.updating = updating;
		if (listener != null) {
			// The listener hears every successful reply, with or without an update, before the
			// notifier is asked.
			listener.onUpdateSuccess(info);
		}
		if (info.hasUpdate() && !updating && notifier != null) {
			notifier.offer(info, showDialog);
		}
	}

	@Override
	public void onHttpRequestFailed(String url, HttpContextEntity entity) {
		if (listener != null) {
			listener.onUpdateFailure();
		}
	}
}
