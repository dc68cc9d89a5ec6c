/*
 * Holds the views of one goods row so they are looked up only once.
 */
package com.dalsaza.kjxd.ui.shop.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a goods row: its default layout, and the action layout that replaces it.
 */
public class GoodsItemViewHolder {
	public View defaultLayout;
	/**
	 * Shown in place of defaultLayout when the row's actions are open.
	 */
	public View actionLayout;
	public ImageView image;
	public TextView name;
	public TextView state;
}
