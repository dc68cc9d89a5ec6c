/*
 * Shows a flat news list in which each date header entry is followed by its news items.
 * flattenNews builds that list from date groups. getItemViewType maps each entry's type string to
 * a layout kind, and getView binds a date header, a one-picture item or a three-picture item
 * through ItemViewHolder. Images load through the shared ImageLoader and are cached in memory and
 * on disk; a grey placeholder is shown while loading, for an empty URI and on failure. Category
 * codes map to labels from a string-array resource.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.BaseNews;
import com.dalsaza.kjxd.bean.DateNews;
import com.dalsaza.kjxd.bean.NewsDetail;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseListAdapter<BaseNews> {
	/**
	 * TYPE_DATE, TYPE_ONE_PIC and TYPE_THREE_PIC are the only values getItemViewType returns. They
	 * stay within the 0 to 2 range that getViewTypeCount allows.
	 */
	private final static int TYPE_DATE = 0;
	private final static int TYPE_ONE_PIC = 1;
	private final static int TYPE_THREE_PIC = 2;
	/**
	 * 其它
	 */
	private final static int TYPE_OTHER = 3;
	/**
	 * Type codes carried by entries: "1" selects the three-picture layout and "2" the one-picture
	 * layout. "2", "3" and "4" also pick category labels in getNewsTypeName.
	 */
	private final static String TYPE_THREE_PIC_CODE = "1";
	private final static String TYPE_ONE_PIC_CODE = "2";
	private final static String CATEGORY_CODE_3 = "3";
	private final static String CATEGORY_CODE_4 = "4";
	private String[] newsTypeNames;

	Drawable placeholder = new ColorDrawable(Color.rgb(0xe9, 0xe9, 0xe9));
	/**
	 * Every decoded image passes through NewsImageProcessor, whose process method returns the
	 * bitmap unchanged.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(placeholder).showImageForEmptyUri(placeholder).showImageOnFail(placeholder).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).postProcessor(new NewsImageProcessor(this)).build();

	public NewsAdapter(Context ctx) {
		this.context = ctx;
		// Labels are read once here. getNewsTypeName indexes entries 0 to 3, so the array needs at
		// least four entries.
		newsTypeNames = context.getResources().getStringArray(R.array.news_news_type);
	}

	/**
	 * Maps a type code to a label. "2" gives entry 1, "3" gives entry 2 and "4" gives entry 3;
	 * anything else, including "1" and null, gives entry 0. For example, type "3" yields
	 * newsTypeNames[2].
	 */
	public String getNewsTypeName(String type) {
		String typeName = newsTypeNames[0];
		if (TYPE_ONE_PIC_CODE.equals(type)) {
			typeName = newsTypeNames[1];
		} else if (CATEGORY_CODE_3.equals(type)) {
			typeName = newsTypeNames[2];
		} else if (CATEGORY_CODE_4.equals(type)) {
			typeName = newsTypeNames[3];
		}

		return typeName;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// The layout is chosen from the entry's type, and ItemViewHolder.get is given the convert
		// view, position and layout id for that kind.
		switch (getItemViewType(position)) {
		case TYPE_DATE:
			DateNews dItem = (DateNews) items.get(position);
			holder = ItemViewHolder.get(context, convertView, parent, position, R.layout.item_news_date_title);
			TextView dateView = (TextView) holder.getView(R.id.tv_news_date);
			TextView weekView = (TextView) holder.getView(R.id.tv_news_week);
			TextView today = (TextView) holder.getView(R.id.tv_news_today);
			dateView.setText(dItem.getDate());
			weekView.setText(dItem.getWeek());
			today.setText(dItem.getDay());
			break;
		case TYPE_ONE_PIC:
			NewsDetail detail = (NewsDetail) items.get(position);
			holder = ItemViewHolder.get(context, convertView, parent, position, R.layout.item_onepic_topic);
			ImageView news_pic = (ImageView) holder.getView(R.id.imageview_onepic_topic);
			TextView newsNameTv = (TextView) holder.getView(R.id.textview_onepic_topic_title);
			TextView newsTypeTv = (TextView) holder.getView(R.id.textview_onepic_classify);
			TextView newsTimeTv = (TextView) holder.getView(R.id.textview_onepic_topic_publishtime);
			TextView newsVisitTv = (TextView) holder.getView(R.id.textview_onepic_topic_viewtime);
			TextView newsSummaryTv = (TextView) holder.getView(R.id.textview_onepic_topic_content);
			newsNameTv.setText(detail.getNewsName());
			newsTypeTv.setText(getNewsTypeName(detail.getNewsType()));
			newsTimeTv.setText(detail.getNewsTime());
			newsVisitTv.setText(detail.getNewsVisit() + context.getResources().getString(R.string.news_people));
			newsSummaryTv.setText(detail.getNewsSummary());
			// Only the first URL is displayed. With no URLs, the image view is left as it was.
			if (detail.getImgUrlArray() != null && detail.getImgUrlArray().size() > 0) {
				ImageLoader.getInstance().displayImage(detail.getImgUrlArray().get(0), news_pic, displayOptions);
			}
			break;
		case TYPE_THREE_PIC:
			detail = (NewsDetail) items.get(position);
			holder = ItemViewHolder.get(context, convertView, parent, position, R.layout.item_threepic_topic);
			TextView pic_content_name = (TextView) holder.getView(R.id.textview_threepic_topic_title);
			ImageView pic_first = (ImageView) holder.getView(R.id.imageview_topic_first_image);
			ImageView pic_second = (ImageView) holder.getView(R.id.imageview_topic_second_image);
			ImageView pic_three = (ImageView) holder.getView(R.id.imageview_topic_third_image);
			TextView picType = (TextView) holder.getView(R.id.textview_threepic_topic_classify);
			TextView newsTime = (TextView) holder.getView(R.id.textview_threepic_topic_publishtime);
			TextView newsVisit = (TextView) holder.getView(R.id.textview_threepic_topic_peopleview);
			pic_content_name.setText(detail.getNewsName());
			newsTime.setText(detail.getNewsTime());
			newsVisit.setText(detail.getNewsVisit() + context.getResources().getString(R.string.news_people));
			picType.setText(getNewsTypeName(detail.getNewsType()));
			final List<String> urlSet = detail.getImgUrlArray();
			// Images are filled in order while URLs remain. For example, two URLs fill the first
			// two views and leave the third untouched.
			if (urlSet != null && urlSet.size() > 0) {
				ImageLoader.getInstance().displayImage(urlSet.get(0), pic_first, displayOptions);
				if (urlSet.size() > 1) {
					ImageLoader.getInstance().displayImage(urlSet.get(1), pic_second, displayOptions);
					if (urlSet.size() > 2) {
						ImageLoader.getInstance().displayImage(urlSet.get(2), pic_three, displayOptions);
					}
				}

			}
			break;
		}
		return holder.getConvertView();

	}

	@Override
	public int getItemViewType(int position) {
		// Type "0" and any unrecognised type both map to the date layout. For example, "2" gives
		// TYPE_ONE_PIC and "5" gives TYPE_DATE.
		String type = items.get(position).getType();
		if ("0".equals(type)) {
			return TYPE_DATE;
		} else if (TYPE_ONE_PIC_CODE.equals(type)) {
			return TYPE_ONE_PIC;
		} else if (TYPE_THREE_PIC_CODE.equals(type)) {
			return TYPE_THREE_PIC;
		} else {
			return TYPE_DATE;
		}

	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/**
	 * Builds the flat list. Each non-null group with a non-null news array adds itself as a
	 * header, followed by all its items; a null list gives an empty list. For example, group A
	 * with items a1 and a2 plus group B with a null array yields [A, a1, a2].
	 */
	public List<BaseNews> flattenNews(List<DateNews> list) {
		List<BaseNews> baseNews = new ArrayList<BaseNews>();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (null != list.get(i)) {
					if (null != list.get(i).getNewsArray()) {
						baseNews.add(list.get(i));
						baseNews.addAll(list.get(i).getNewsArray());
					}
				}
			}
		} else {
			return baseNews;
		}
		return baseNews;
	}
}
