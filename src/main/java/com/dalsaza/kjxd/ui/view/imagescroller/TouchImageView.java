/*
 * A plain ImageView built from layout attributes, adding no behavior of its own.
 */
package com.dalsaza.kjxd.ui.view.imagescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A full-screen picture.
 */
public class TouchImageView extends ImageView {

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
