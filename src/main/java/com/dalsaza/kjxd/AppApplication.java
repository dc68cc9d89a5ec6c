/*
 * Application subclass that sets up app-wide services in onCreate and keeps itself in a static
 * field for getInstance. It configures the Universal Image Loader, points the AQuery cache at a
 * kjxd folder on external storage, and starts a daemon HandlerThread whose looper drives a
 * MessageHandler. sendMessage posts objects to that background handler, and the instance also
 * holds a list of groups.
 */
package com.dalsaza.kjxd;

import android.content.Context;
import android.os.Environment;
import android.os.HandlerThread;

import com.baidu.frontia.FrontiaApplication;
import com.dalsaza.kjxd.bean.GroupEntity;
import com.dalsaza.kjxd.handler.MessageHandler;
import com.androidquery.util.AQUtility;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.List;

public class AppApplication extends FrontiaApplication {

	private MessageHandler messageHandler;
	/**
	 * Null until onCreate runs, so getInstance returns null before then.
	 */
	private static AppApplication instance;
	private HandlerThread uploadThread = new HandlerThread("upload", 3);
	private List<GroupEntity> groups;

	public static AppApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		initImageLoader(getApplicationContext());
		File sdCard = Environment.getExternalStorageDirectory();
		File dir = new File(sdCard, "kjxd");
		AQUtility.setCacheDir(dir);

		// setDaemon has to come before start, since Thread rejects it once the thread is running.
		uploadThread.setDaemon(true);
		uploadThread.start();

		// getLooper waits until the started thread has prepared its looper, so this handler runs
		// its messages on the upload thread.
		messageHandler = new MessageHandler(uploadThread.getLooper());
	}

	public static void initImageLoader(Context context) {
		File cache = StorageUtils.getCacheDirectory(context);

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.memoryCacheSizePercentage(25)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiskCache(cache))
				.build();

		ImageLoader.getInstance().init(config);
	}

	public void sendMessage(Object message) {
		// Messages sent before onCreate are dropped, because the handler does not exist yet.
		if (messageHandler != null) {
			// what, arg1 and arg2 are all 0, so the object is the only part that varies.
			messageHandler.obtainMessage(0, 0, 0, message).sendToTarget();
		}
	}

	public void setGroups(List<GroupEntity> groups) {
		// A null argument is ignored, so once set the list can be replaced but never cleared.
		if (groups != null) {
			this.groups = groups;
		}
	}

	public List<GroupEntity> getGroups() {
		return groups;
	}

}
