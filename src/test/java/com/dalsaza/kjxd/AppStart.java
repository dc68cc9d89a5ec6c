/*
 * Launches the app under Robolectric the way a phone would: it reads the launcher intent from the
 * package manager, runs that activity through its whole start-up and lets the main looper finish
 * the work it posted. It then walks the view tree for visible texts and draws the window into a
 * PNG. AppTestCase starts the stub server first, so the screen's requests get replies.
 */
package com.dalsaza.kjxd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The app's start on this machine: Robolectric plays the Android host, beside the stub shop
 * server. It starts the application and the manifest's launcher screen, prints the texts that the
 * screen shows and writes its picture to target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The class name comes from the manifest's launcher entry, so the test follows whichever
		// screen is marked as the launcher.
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start, post-create, resume and visible, so the window has a laid-out
		// decor view.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		// Runs the work the screen posted during start-up, such as reply handling, before its
		// texts are read.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getSimpleName());
		printTexts(root);
		// The bitmap matches the decor view's laid-out size; NATIVE graphics mode makes draw
		// produce real pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must already exist, or opening the stream fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/screen.png");
	}

	private static void printTexts(View view) {
		// A hidden view hides its whole subtree, so returning here skips its children too.
		if (!view.isShown()) {
			return;
		}
		// Empty texts are left out, and each printed text is indented by two spaces.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
