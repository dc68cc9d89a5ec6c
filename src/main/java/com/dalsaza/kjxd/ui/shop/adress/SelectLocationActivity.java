/*
 * Reads the whole region file into memory once, then narrows the list level by level. Each tap
 * stores the picked name and code under that level's keys in one result Intent, then lists the
 * rows whose parent code is the picked code. After the third pick it returns RESULT_OK with all
 * six extras. The keys are the ones EditAddressActivity reads.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of its districts, from the region file
 * (res/raw/region.csv: code,name,parent code), and returns their names and codes.
 */
public class SelectLocationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * Index i of both arrays holds the extra keys for pick level i, with 0 for province, 1 for
	 * city and 2 for district.
	 */
	private static final String[] NAME_KEYS = { "provinceName", "cityName", "district" };
	private static final String[] CODE_KEYS = { "provinceCode", "cityCode", "districtId" };

	/**
	 * Every row of the file, split into at least three fields: code, name and parent code.
	 */
	private final List<String[]> regions = new ArrayList<String[]>();
	/**
	 * The rows now listed, in the adapter's order, so a tapped position maps back to its row.
	 */
	private final List<String[]> shown = new ArrayList<String[]>();
	private ArrayAdapter<String> adapter;
	private final Intent result = new Intent();
	/**
	 * How many picks have been made so far, which is also the key index for the next pick.
	 */
	private int level;

	@Override
	public void initView() {
		setContentView(R.layout.activity_select_location);
		setTitle(R.string.select_location);
		ListView listView = (ListView) findViewById(R.id.lv_select_location);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void loadData() {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				getResources().openRawResource(R.raw.region), "UTF-8"))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// The extra comma and the -1 limit keep a third field even when the parent column
				// is missing or empty. For example, "7,X" becomes "7,X," and splits to
				// ["7","X",""].
				regions.add((line + ",").split(",", -1));
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Top-level rows are the ones whose parent field is the empty string.
		show("");
	}

	private void show(String parent) {
		shown.clear();
		adapter.clear();
		for (String[] region : regions) {
			// Only exact matches on the parent code are listed, so the rows keep the order of the
			// file.
			if (region[2].equals(parent)) {
				shown.add(region);
				adapter.add(region[1]);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] picked = shown.get(position);
		result.putExtra(NAME_KEYS[level], picked[1]);
		result.putExtra(CODE_KEYS[level], picked[0]);
		// The counter is incremented before the comparison. After the third pick it reaches 3,
		// which equals NAME_KEYS.length, so the screen finishes instead of listing more rows.
		if (++level == NAME_KEYS.length) {
			setResult(RESULT_OK, result);
			finish();
		} else {
			show(picked[0]);
		}
	}
}
