/*
 * A picture picker: initView fills the grid with the pictures passed in, already picked, and
 * loadData appends the device's pictures, newest first, through showPictures. Taps toggle a
 * picture in picked up to the limit. The right button returns picked, in the order given and then
 * tapped, under resultKey. Subclasses may feed other pictures to showPictures and use another
 * result key.
 */
package com.dalsaza.kjxd.ui.view.picturepick;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.ImageLoadUtil;
import com.dalsaza.kjxd.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures: the ones given ("select_images") and the device's, at most "max_select"; with
 * "currentState" 3 only the given ones, to take some away. The title's right button returns the
 * picked ones as "images".
 */
public class MediaPhotoGridView extends BaseActivity implements AdapterView.OnItemClickListener {

	protected final List<String> pictures = new ArrayList<String>();
	protected final ArrayList<String> picked = new ArrayList<String>();
	private int max;
	private BaseAdapter adapter;

	@Override
	public void initView() {
		setContentView(R.layout.activity_photo_grid);
		setTitle(R.string.pick_pictures);
		setRightButtonText(R.string.done);
		// Defaults to 1 when the caller sends no limit.
		max = getIntent().getIntExtra("max_select", 1);
		ArrayList<String> given = getIntent().getStringArrayListExtra("select_images");
		if (given != null) {
			pictures.addAll(given);
			// Given pictures count toward the limit, so with max 3 and three given, a new one can
			// be picked only after one is untapped.
			picked.addAll(given);
		}
		GridView grid = (GridView) findViewById(R.id.gv_photos);
		adapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return pictures.size();
			}

			@Override
			public Object getItem(int position) {
				return pictures.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.item_edit_image, parent, false);
				String path = pictures.get(position);
				// Paths starting with http load as they are; others are treated as local files.
				ImageLoadUtil.loadImage(path.startsWith("http") ? path : "file://" + path, view, null,
						R.drawable.bg_default_small_square);
				view.setSelected(picked.contains(path));
				return view;
			}
		};
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
	}

	@Override
	public void loadData() {
		// A state of 3 skips the device query, so only the given pictures show.
		if (getIntent().getIntExtra("currentState", 0) != 3) {
			Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
			List<String> device = new ArrayList<String>();
			while (cursor != null && cursor.moveToNext()) {
				// Column 0 is DATA, the file path, as it is the only column requested.
				device.add(cursor.getString(0));
			}
			if (cursor != null) {
				cursor.close();
			}
			showPictures(device);
		}
	}

	protected void showPictures(List<String> more) {
		for (String path : more) {
			// Skips paths already shown, so a given picture that is also on the device appears
			// once.
			if (!pictures.contains(path)) {
				pictures.add(path);
			}
		}
		// Needs the adapter built by initView, so it must run after that.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String path = pictures.get(position);
		// remove returns true only when the path was picked, so one call both tests and unpicks.
		if (picked.remove(path)) {
			view.setSelected(false);
		} else if (picked.size() >= max) {
			ToastUtil.showToast(this, getString(R.string.pick_max, max));
		} else {
			picked.add(path);
			view.setSelected(true);
		}
	}

	protected String resultKey() {
		return "images";
	}

	@Override
	protected void onRightButtonClick(View view) {
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(resultKey(), picked));
		finish();
	}
}
