/*
 * Base for the list adapters here: it holds the item list, the context and an inflater made from
 * that context. It serves count, item and id from the list, with the position as the id.
 * Subclasses supply getView and build rows with getInflater.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a list of items; a null list is an empty one.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context;
	protected List<T> items;
	private final LayoutInflater inflater;

	/**
	 * Leaves context and inflater null, so getInflater returns null for adapters made this way.
	 */
	public BaseListAdapter() {
		items = new ArrayList<T>();
		inflater = null;
	}

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items == null ? new ArrayList<T>() : items;
		inflater = LayoutInflater.from(context);
	}

	public List<T> getList() {
		return items;
	}

	public Context getContext() {
		return context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	/**
	 * Shows these items in place of the current ones.
	 */
	public void setData(List<T> data) {
		// Passing the adapter's own list does nothing, because clearing it first would empty the
		// very data that was to be added.
		if (data != items) {
			items.clear();
			appendData(data);
		}
	}

	public void appendData(List<T> data) {
		if (data != null) {
			items.addAll(data);
		}
		// Redraws even when data is null, which is how setData(null) ends with an empty list.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
