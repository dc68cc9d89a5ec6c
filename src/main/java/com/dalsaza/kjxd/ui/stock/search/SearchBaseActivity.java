/*
 * Wires the search box to onSearch: initSearch finds et_search, fills it with the starting keyword
 * and listens for the keyboard's search action, and subclasses read the trimmed text with
 * getKeyword.
 */
package com.dalsaza.kjxd.ui.stock.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.BaseActivity;

/**
 * A screen with a search box; the search action runs onSearch with the keyword.
 */
public abstract class SearchBaseActivity extends BaseActivity implements TextView.OnEditorActionListener {

	private EditText searchInput;

	/**
	 * Must run after the layout holding et_search is set, and before getKeyword is called.
	 */
	protected void initSearch(String keyword) {
		searchInput = (EditText) findViewById(R.id.et_search);
		searchInput.setText(keyword);
		searchInput.setOnEditorActionListener(this);
	}

	public String getKeyword() {
		return searchInput.getText().toString().trim();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			onSearch();
			return true;
		}
		// Other actions, such as done or next, fall through to the default handling.
		return false;
	}

	protected abstract void onSearch();
}
