package com.dalsaza.kjxd.ui.stock.goods;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.BaseActivity;

/**
 * The goods search that a push opens: its title is the searched text.
 */
public class NewProductActivity extends BaseActivity {

	@Override
	public void initView() {
		setContentView(R.layout.activity_new_product);
		setTitleText(getIntent().getStringExtra("search_content"));
	}
}
