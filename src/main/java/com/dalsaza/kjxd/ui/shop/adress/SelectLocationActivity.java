package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.DistrictListResponse;
import com.dalsaza.kjxd.bean.responseentity.DistrictListResponse.District;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of its districts, and returns their names
 * and codes.
 */
public class SelectLocationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private static final String[] NAME_KEYS = { "provinceName", "cityName", "district" };
	private static final String[] CODE_KEYS = { "provinceCode", "cityCode", "districtId" };

	private final List<District> regions = new ArrayList<District>();
	private ArrayAdapter<District> adapter;
	private final Intent result = new Intent();
	private int level;

	@Override
	public void initView() {
		setContentView(R.layout.activity_select_location);
		setTitle(R.string.select_location);
		ListView listView = (ListView) findViewById(R.id.lv_select_location);
		adapter = new ArrayAdapter<District>(this, android.R.layout.simple_list_item_1, regions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void loadData() {
		ApiClient.getDistrictList("", this, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		District picked = regions.get(position);
		result.putExtra(NAME_KEYS[level], picked.toString());
		result.putExtra(CODE_KEYS[level], picked.getCode());
		if (++level == NAME_KEYS.length) {
			setResult(RESULT_OK, result);
			finish();
		} else {
			ApiClient.getDistrictList(picked.getCode(), this, this);
		}
	}

	@Override
	public void onHttpRequestSuccess(String url, HttpContextEntity entity) {
		if (entity.code == 1) {
			adapter.clear();
			adapter.addAll(((DistrictListResponse) entity.responseVo).getDistrict());
		} else {
			ToastUtil.showToast(this, entity.message);
		}
	}
}
