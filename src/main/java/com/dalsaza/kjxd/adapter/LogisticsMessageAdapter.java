/*
 * Binds logistics tracking entries to list rows and reuses row views through a holder stored in
 * the view's tag. The row at position 0 is styled as the latest entry: its tracking tag is shown,
 * with the normal icon and the order-status colour. Every other row hides the tag and uses the
 * second icon and the order-number colour. Each row then shows its entry's track text and update
 * time.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.LogisticsMessageContentInfo;
import com.dalsaza.kjxd.ui.view.logistics.AutoPhoneTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流详情适配器
 * 
 */
public class LogisticsMessageAdapter extends BaseListAdapter<LogisticsMessageContentInfo>
{

	List<LogisticsMessageContentInfo> messages = new ArrayList<LogisticsMessageContentInfo>();

	public LogisticsMessageAdapter(Context ctx, List<LogisticsMessageContentInfo> list)
	{
		super(ctx, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LogisticsMessageContentInfo info = items.get(position);
		LogisticsViewHolder holder;
		// Views are inflated and looked up only for a new row; a recycled row already carries its
		// holder in its tag.
		if (convertView == null)
		{
			holder = new LogisticsViewHolder();
			convertView = getInflater().inflate(R.layout.item_logistics, parent, false);
			holder.trackImage = (ImageView) convertView.findViewById(R.id.iv_logisticsmessage_trackimage);
			holder.track = (AutoPhoneTextView) convertView.findViewById(R.id.tv_logisticsmessage_logisticstrack);
			holder.trackUpdateTime = (TextView) convertView.findViewById(R.id.tv_logisticsmessage_logisticstrackupdatetime);
			holder.trackingTag = (TextView) convertView.findViewById(R.id.logistics_tracking);
			convertView.setTag(holder);
		}
		else
		{
			holder = (LogisticsViewHolder) convertView.getTag();
		}
		// A null entry skips all binding, and the row is returned as it came in.
		if (info != null)
		{
			// Both branches set the tag visibility, the icon and both text colours, so a recycled
			// row never keeps the other branch's look.
			if (0 == position)
			{
				holder.trackingTag.setVisibility(View.VISIBLE);
				holder.trackImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_logistics_normal));
				holder.track.setTextColor(getContext().getResources().getColor(R.color.color_orderstatus));
				holder.trackUpdateTime.setTextColor(getContext().getResources().getColor(R.color.color_orderstatus));
			}
			else
			{
				holder.trackingTag.setVisibility(View.GONE);
				holder.track.setTextColor(getContext().getResources().getColor(R.color.color_order_num));
				holder.trackUpdateTime.setTextColor(getContext().getResources().getColor(R.color.color_order_num));
				holder.trackImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icon_logistics_normal2));
			}
			holder.track.setText(info.getLogisticsTrack());
			holder.trackUpdateTime.setText(info.getLogisticsTrackUpdateTime());
		}
		return convertView;
	}

	/**
	 * Caches a row's child views so that getView does not repeat findViewById when the row is
	 * reused.
	 */
	static class LogisticsViewHolder
	{
		AutoPhoneTextView track;
		TextView trackUpdateTime;
		TextView trackingTag;
		ImageView trackImage;
	}
}
