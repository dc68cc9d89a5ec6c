/*
 * Draws one tab per page of a ViewPager in a horizontal row and marks the current one.
 * setViewPager builds the tabs from the page titles and registers as the pager's page listener.
 * onPageSelected then flags the selected tab and redraws, and onDraw paints the underline beneath
 * whichever tab the pager reports as current.
 */
package com.dalsaza.kjxd.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;

/**
 * The tabs of a ViewPager, with a line under the current one. A page title "name/count" gives a
 * tab with the name and, in tv_order_num, the count.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabs;
	private final Paint indicator = new Paint();
	private ViewPager pager;
	private boolean shouldExpand;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Filling the viewport stretches the row to the strip's width, which the weighted tabs of
		// shouldExpand need; setWillNotDraw(false) is what lets onDraw run for this container.
		setFillViewport(true);
		setWillNotDraw(false);
		tabs = new LinearLayout(context);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Read only while setViewPager builds the tabs, so it must be set before that call.
	 */
	public void setShouldExpand(boolean shouldExpand) {
		this.shouldExpand = shouldExpand;
	}

	public void setIndicatorColor(int color) {
		indicator.setColor(color);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		tabs.removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// A title "Paid/3" gives the name "Paid" and the count "3"; "All" gives "All" and an
			// empty count.
			String[] title = String.valueOf(pager.getAdapter().getPageTitle(i)).split("/");
			View tab = LayoutInflater.from(getContext()).inflate(R.layout.tab_order, tabs, false);
			((TextView) tab.findViewById(R.id.tv_order_name)).setText(title[0]);
			((TextView) tab.findViewById(R.id.tv_order_num)).setText(title.length > 1 ? title[1] : "");
			final int page = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(page);
				}
			});
			tabs.addView(tab, shouldExpand ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		// Marks the starting tab without waiting for a page change.
		onPageSelected(pager.getCurrentItem());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View current = pager == null ? null : tabs.getChildAt(pager.getCurrentItem());
		if (current != null) {
			// A band 6 pixels high along the bottom edge, spanning the current tab from its left
			// to its right.
			canvas.drawRect(current.getLeft(), getHeight() - 6, current.getRight(), getHeight(), indicator);
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).setSelected(i == position);
		}
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
