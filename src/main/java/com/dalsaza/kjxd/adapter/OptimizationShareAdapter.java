/*
 * Binds shared-content rows that pair text with either one picture or a picture grid, and in one
 * mode a goods panel as well. The shareType given at construction sets the mode. Mode 0 shows the
 * goods panel with rebate, add-to-shop and share actions. Mode 1 hides the panel, adds image
 * long-presses and shares the description through the callback. Small listener classes read this
 * adapter's package-visible listener, callback and context fields and look items up by the
 * position captured at bind time.
 */
package com.dalsaza.kjxd.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.OptShareEntity;
import com.dalsaza.kjxd.callback.share.ShareCallback;
import com.dalsaza.kjxd.callback.share.ShareItemListener;
import com.dalsaza.kjxd.ui.view.menu.ActionMenu;
import com.dalsaza.kjxd.ui.view.menu.MenuItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalsaza.kjxd.util.SpanUtil;

import java.util.Arrays;
import java.util.List;

public class OptimizationShareAdapter extends BaseListAdapter<OptShareEntity> {
	/**
	 * getView branches only on 0 and 1. Any other value leaves the goods panel's visibility and
	 * the share button's listener as they were.
	 */
	private int shareType;
	/**
	 * Both may stay null; each listener class checks for null before calling.
	 */
	ShareItemListener listener;
	ShareCallback callback;

	Activity context;
	/**
	 * Images pass through ShareImageProcessor, whose process method returns the bitmap unchanged.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).postProcessor(new ShareImageProcessor(this)).build();
	OnItemLongClickListener itemLongClickListener;

	public OptimizationShareAdapter(Activity ctx, List<OptShareEntity> list, int shareType) {
		super(ctx, list);
		this.shareType = shareType;
		context = ctx;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OptShareViewHolder holder;
		if (convertView == null) {
			holder = new OptShareViewHolder();
			convertView = getInflater().inflate(R.layout.item_optimization_share, parent, false);
			holder.gridAdapter = new ImageGridAdapter(context);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl_good_msg);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.iv_goodphoto);
			holder.goodsTag = (TextView) convertView.findViewById(R.id.tv_goodtab);
			holder.rebateText = (TextView) convertView.findViewById(R.id.tv_rebate);
			holder.addShopText = (TextView) convertView.findViewById(R.id.add_shop);
			holder.addShopImage = (ImageView) convertView.findViewById(R.id.add_shop_img);
			holder.picImage = (ImageView) convertView.findViewById(R.id.iv_pic_show);
			// The image long-press handler is attached once per new row. It reads the row position
			// from the view's tag, which is refreshed on every bind below.
			if (shareType == 1) {
				holder.picImage.setOnLongClickListener(new PicLongClickListener(this));
			}
			holder.shareButton = (TextView) convertView.findViewById(R.id.tv_share_this);
			holder.dateText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.sourceText = (TextView) convertView.findViewById(R.id.tv_source);
			holder.picGrid = (GridView) convertView.findViewById(R.id.gv_home_goods);
			holder.shareContentText = (TextView) convertView.findViewById(R.id.tv_sharecontent);
			convertView.setTag(holder);
		} else {
			holder = (OptShareViewHolder) convertView.getTag();
		}
		// Picture state is reset on every bind so a recycled row does not show the previous item's
		// single picture. The tag holds the current position for PicLongClickListener.
		holder.picImage.setTag(position);
		holder.picImage.setVisibility(View.GONE);
		holder.picImage.setImageDrawable(new BitmapDrawable());
		if (shareType == 0) {
			holder.container.setVisibility(View.VISIBLE);
			String rebates = String.format(context.getResources().getString(R.string.goods_rebate), getItem(position).getRebatesNum());
			// Size 11 applies to the coin symbol alone, and red runs from the symbol to the end.
			// For example, with the symbol at index 3 of a 10-character string, the size span
			// covers 3 to 4 and the colour span covers 3 to 10.
			SpannableString span = SpanUtil.setColorSpan(SpanUtil.setSizeSpan(rebates, rebates.indexOf(context.getString(R.string.coin_symbol)), (rebates.indexOf(context.getString(R.string.coin_symbol)) + 1), 11), rebates.indexOf(context.getString(R.string.coin_symbol)), rebates.length(), context.getResources().getColor(R.color.color_red));
			holder.rebateText.setText(span);
			holder.goodsTag.setText(getItem(position).getGoodsName());
			// "0" means the item is not yet added: show the add label with the image unselected.
			// Any other value shows the added state.
			if ("0".equals(getItem(position).getIsAdd())) {
				holder.addShopText.setText(context.getString(R.string.goods_detail_add));
				holder.addShopImage.setSelected(false);
			} else {
				holder.addShopText.setText(context.getString(R.string.goods_added_shop));
				holder.addShopImage.setSelected(true);
			}
			// New listeners are made on every bind so each captures the current position rather
			// than the row's earlier one.
			holder.addShopText.setOnClickListener(new AddShopClickListener(this, position));
			holder.container.setOnClickListener(new GoodsShareClickListener(this, position));
		} else if (shareType == 1) {
			holder.container.setVisibility(View.GONE);
		}
		// The loading colour is set before the asynchronous load, so a recycled row does not
		// briefly show the old image.
		holder.goodsImage.setImageResource(R.color.color_default_loading_background);
		ImageLoader.getInstance().displayImage(getItem(position).getImgUrl(), holder.goodsImage, displayOptions);
		holder.shareContentText.setText(getItem(position).getShareDescription());
		holder.dateText.setText(getItem(position).getTime());
		holder.sourceText.setText(context.getString(R.string.optshare_source) + getItem(position).getAuthor());
		// A new action menu with a single copy entry is built on every bind and handed to the
		// long-press listener.
		final ActionMenu menu = new ActionMenu(context, 0);
		menu.addItem(new MenuItem(1, context.getResources().getString(R.string.text_copy)));
		// Content is read back from the text view after setText, so it matches the text as
		// displayed.
		final String content = holder.shareContentText.getText().toString();
		if (shareType == 0) {
			holder.shareButton.setOnClickListener(new ShareClickListener(this, position));
		} else if (shareType == 1) {
			holder.shareButton.setOnClickListener(new ShareDescriptionClickListener(this, position));
		}
		holder.shareContentText.setOnLongClickListener(new ShareLongClickListener(this, content, holder, menu, position));
		String[] urls = getItem(position).getImgUrlArray();
		// One URL uses the single picture view and two or more fill the grid. A null or empty
		// array hides both.
		if (urls != null && urls.length > 0) {
			if (urls.length == 1) {
				holder.picImage.setVisibility(View.VISIBLE);
				holder.picGrid.setVisibility(View.GONE);
				holder.picImage.setOnClickListener(new PicClickListener(this, position));
				ImageLoader.getInstance().displayImage(getItem(position).getImgUrlArray()[0], holder.picImage, displayOptions);
			} else {
				holder.picImage.setVisibility(View.GONE);
				holder.picGrid.setVisibility(View.VISIBLE);
				holder.gridAdapter.setData(Arrays.asList(getItem(position).getImgUrlArray()));
				holder.picGrid.setAdapter(holder.gridAdapter);
				holder.picGrid.setOnItemClickListener(new GridItemClickListener(this, position));
				if (shareType == 1) {
					holder.picGrid.setOnItemLongClickListener(new GridItemLongClickListener(this, position));
				}
			}
		} else {
			holder.picImage.setVisibility(View.GONE);
			holder.picGrid.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Wraps the whole content in one background colour span and replaces the view's text. Any
	 * earlier span on the view is dropped.
	 */
	public void highlight(int bgcolor, String content, TextView contentView) {
		SpannableStringBuilder spannedText = new SpannableStringBuilder(content);
		BackgroundColorSpan bgSpan = new BackgroundColorSpan(bgcolor);
		spannedText.setSpan(bgSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		contentView.setText(spannedText);
	}

	/**
	 * Attaches the menu's item and dismiss handlers. ShareLongClickListener calls this right after
	 * showing the menu, and both handlers can reset the highlight.
	 */
	public void showCopyMenu(final String content, final TextView contentView, final ActionMenu menu, int position) {
		menu.setItemListener(new ShareMenuListener(this, content, contentView));
		menu.setDismissListener(new CopyTextCallback(this, contentView, content));
	}

	/**
	 * Repaints the text on a white background. It runs when the menu is dismissed, on a copy, and
	 * on action 2.
	 */
	public void highlightDefault(TextView contentView, String content) {
		highlight(context.getResources().getColor(R.color.color_white), content, contentView);
	}

	/**
	 * Puts content on the system clipboard as plain text labelled "simple text". The clipboard
	 * service comes from the context parameter, not the field.
	 */
	public void copyToClipboard(String content, Context context) {
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("simple text", content);
		clipboard.setPrimaryClip(clip);
	}

	public void setListener(ShareItemListener listener) {
		this.listener = listener;
	}

	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
		itemLongClickListener = onItemLongClickListener;
	}

	/**
	 * Caches a row's views plus its own ImageGridAdapter, so each row reuses one grid adapter
	 * across binds.
	 */
	class OptShareViewHolder {
		public RelativeLayout container;
		public ImageView goodsImage;
		public TextView addShopText;
		public ImageView addShopImage;
		public TextView goodsTag;
		public TextView rebateText;
		public TextView sourceText;
		public TextView dateText;
		public TextView shareContentText;
		public TextView shareButton;
		public ImageView picImage;
		public GridView picGrid;
		public ImageGridAdapter gridAdapter;

		private OptShareViewHolder() {
		}
	}

}
