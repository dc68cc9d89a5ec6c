/*
 * Shows each MessageEntity as an item_message row with its title, time and content, reusing a
 * recycled row when one is passed in.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.MessageEntity;

import java.util.List;

/**
 * Message rows: title, time and content.
 */
public class MessageAdapter extends BaseListAdapter<MessageEntity> {

	public MessageAdapter(Context context, List<MessageEntity> messages) {
		super(context, messages);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_message, parent, false);
		}
		// Every field is set on each bind, so nothing from a recycled row's earlier message
		// remains; the views are looked up anew each time.
		MessageEntity message = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_message_title)).setText(message.getTitle());
		((TextView) convertView.findViewById(R.id.tv_message_time)).setText(message.getTime());
		((TextView) convertView.findViewById(R.id.tv_message_content)).setText(message.getContent());
		return convertView;
	}
}
