/*
 * Shows the supply catalogue as two pages in a ViewPager, new goods and goods by price, under the
 * search box set up by SearchBaseActivity. A search from the box, or a resume after
 * setNeedRefresh(true), reaches onSearch, which tells each page that already has a view to
 * refresh. The right button flips the view mode and column count shared on GoodsBaseFragment and
 * passes them to the pages.
 */
package com.dalsaza.kjxd.ui.stock.goods;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.FragmentListPagerAdapter;
import com.dalsaza.kjxd.ui.stock.search.SearchBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The supply catalogue: new items and items by price, searched by the keyword
 * ("search_content"), as a list or a grid.
 */
public class NewProductActivity extends SearchBaseActivity implements View.OnClickListener {

	/**
	 * The order matters: onClick maps tv_tab_new to index 0 and every other tab to index 1.
	 */
	private final List<Fragment> pages = new ArrayList<Fragment>();
	private ViewPager pager;
	private boolean needRefresh;

	@Override
	public void initView() {
		setContentView(R.layout.activity_new_product);
		setTitle(R.string.supply_catalogue);
		setRightButtonText(R.string.view_grid);
		initSearch(getIntent().getStringExtra("search_content"));
		pages.add(new GoodsNewFragment());
		pages.add(new GoodsPriceFragment());
		pager = (ViewPager) findViewById(R.id.vp_new_product);
		pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), pages));
		findViewById(R.id.tv_tab_new).setOnClickListener(this);
		findViewById(R.id.tv_tab_price).setOnClickListener(this);
	}

	public String getPriceType() {
		return GoodsBaseFragment.TYPE_PRICE;
	}

	/**
	 * Read and cleared by onResume, so a request made while another screen is on top is served
	 * once, on return.
	 */
	public void setNeedRefresh(boolean needRefresh) {
		this.needRefresh = needRefresh;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (needRefresh) {
			needRefresh = false;
			onSearch();
		}
	}

	@Override
	public void onClick(View v) {
		pager.setCurrentItem(v.getId() == R.id.tv_tab_new ? 0 : 1);
	}

	/**
	 * The title's right button switches between a list and a grid of two columns.
	 */
	@Override
	protected void onRightButtonClick(View view) {
		// Mode 2 becomes mode 1 with two columns and the button text view_list; any other mode
		// becomes mode 2 with one column and the text view_grid.
		boolean grid = GoodsBaseFragment.getViewMode() == 2;
		GoodsBaseFragment.setViewMode(grid ? 1 : 2);
		GoodsBaseFragment.setColumnCount(grid ? 2 : 1);
		((TextView) view).setText(grid ? R.string.view_list : R.string.view_grid);
		for (Fragment page : pages) {
			if (page.getView() != null) {
				((GoodsBaseFragment) page).resetLayout(GoodsBaseFragment.getViewMode(), GoodsBaseFragment.getColumnCount());
			}
		}
	}

	@Override
	protected void onSearch() {
		for (Fragment page : pages) {
			if (page.getView() != null) {
				((GoodsBaseFragment) page).refresh();
			}
		}
	}
}
