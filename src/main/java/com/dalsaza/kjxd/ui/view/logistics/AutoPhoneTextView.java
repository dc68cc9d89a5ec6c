/*
 * A TextView that sets the phone-number link mask when built, so numbers in its text become
 * tappable links.
 */
package com.dalsaza.kjxd.ui.view.logistics;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text whose phone numbers can be tapped to call.
 */
public class AutoPhoneTextView extends TextView {

	public AutoPhoneTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAutoLinkMask(Linkify.PHONE_NUMBERS);
	}
}
