/*
 * Shows the given strings as a plain list filling the dialog; a click hands its listener the row's
 * position in choices. Picking a row does not close the dialog, so the listener has to dismiss it.
 */
package com.dalsaza.kjxd.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A dialog that offers a list of choices.
 */
public class ListDialog extends Dialog {

	private final ListView listView;

	public ListDialog(Context context, List<String> choices) {
		super(context);
		listView = new ListView(context);
		listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, choices));
		setContentView(listView);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
}
