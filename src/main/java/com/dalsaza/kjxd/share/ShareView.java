/*
 * Builds its three parts in code: a top button, a horizontal row of platform buttons filled by
 * setSharePlatform, and a bottom button. setShareData must run before a platform is tapped,
 * because share reads that data at click time.
 */
package com.dalsaza.kjxd.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.ShareEntity;
import com.dalsaza.kjxd.share.shareentity.ShareType;

/**
 * A row of platforms: tapping one sends the share data there with an Android share Intent, then
 * tells the listener its number (1 for the first platform). The optional top button shares to any
 * app and the bottom one cancels.
 */
public class ShareView extends LinearLayout {

	/**
	 * onTittleClick receives the top button's current text; onItemOnClick receives the 1-based
	 * platform index as a string.
	 */
	public interface onShareDialogBoundClickListener {
		void onTittleClick(String title);

		void onBottomBtnClick();

		void onItemOnClick(String index);
	}

	private final Activity activity;
	private final LinearLayout platforms;
	private final Button topButton;
	private final Button bottomButton;
	private onShareDialogBoundClickListener listener;
	private ShareEntity data;

	public ShareView(Activity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		topButton = new Button(activity);
		topButton.setId(R.id.share_top);
		topButton.setText(R.string.share_all);
		platforms = new LinearLayout(activity);
		bottomButton = new Button(activity);
		bottomButton.setId(R.id.share_cancel);
		bottomButton.setText(R.string.cancel);
		addView(topButton);
		addView(platforms);
		addView(bottomButton);
		topButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onTittleClick(topButton.getText().toString());
				}
			}
		});
		bottomButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onBottomBtnClick();
				}
			}
		});
	}

	public void setShareTopBottomAvailable(boolean available) {
		topButton.setVisibility(available ? VISIBLE : GONE);
		bottomButton.setVisibility(available ? VISIBLE : GONE);
	}

	public void setSharePlatform(ShareType... types) {
		// Earlier buttons are removed first, so a second call replaces the row rather than adding
		// to it.
		platforms.removeAllViews();
		for (int i = 0; i < types.length; i++) {
			final ShareType type = types[i];
			// Captured per button: for (WX, QQ), the listener hears "1" for WX and "2" for QQ.
			final String index = String.valueOf(i + 1);
			Button button = new Button(activity);
			button.setText(type.label);
			button.setTag(type);
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					share(type);
					if (listener != null) {
						listener.onItemOnClick(index);
					}
				}
			});
			// A width of 0 with weight 1 splits the row evenly among the buttons.
			platforms.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
	}

	public void setDialogListener(onShareDialogBoundClickListener listener) {
		this.listener = listener;
	}

	public void setShareData(ShareEntity data, String type) {
		this.data = data;
	}

	private void share(ShareType type) {
		Intent send = new Intent(Intent.ACTION_SEND);
		if ("bitmap".equals(data.getImageType()) && data.getImageBitmap() != null) {
			// insertImage writes the bitmap to the shared image store under the title share and
			// returns a content URI string, which is sent as the stream.
			String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), data.getImageBitmap(), "share", "");
			send.setType("image/*");
			send.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		} else {
			send.setType("text/plain");
			send.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
			// The URL follows the text after a space: text Hi with URL u sends "Hi u", and with no
			// URL only the text goes.
			send.putExtra(Intent.EXTRA_TEXT, data.getUrl() == null ? data.getText() : data.getText() + " " + data.getUrl());
		}
		// setPackage returns the same Intent, so this targets the platform's app and checks that
		// something can receive it.
		if (send.setPackage(type.packageName).resolveActivity(activity.getPackageManager()) == null) {
			// With no receiver found, the package is cleared and a chooser titled with the
			// platform label opens instead.
			send.setPackage(null);
			send = Intent.createChooser(send, type.label);
		}
		activity.startActivity(send);
	}
}
