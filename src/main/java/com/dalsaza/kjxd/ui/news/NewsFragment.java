package com.dalsaza.kjxd.ui.news;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.BaseFragment;

/**
 * The news tab.
 */
public class NewsFragment extends BaseFragment {

	@Override
	public void initViews() {
		setContentLayout(R.layout.fragment_news);
	}
}
