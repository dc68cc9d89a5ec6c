/*
 * List adapter that draws one of three row layouts for the whole list, chosen once by itemType at
 * construction. Goods rows show an image, name, a price and a rebate whose currency symbol is
 * resized, plus a hidden panel that carries the goods data as view tags. Tapping a row's setting
 * view closes any earlier panel, opens a ShareDialog built from the tapped panel's tags, and
 * reveals that panel with an animation. expandedLayout is the state onClick and hideExpandedLayout
 * share, so through them at most one panel stays open.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.BrandArrayEntity;
import com.dalsaza.kjxd.bean.GoodsArrayEntity;
import com.dalsaza.kjxd.bean.TopicArrayEntity;
import com.dalsaza.kjxd.ui.stock.ShareDialog;
import com.dalsaza.kjxd.util.ImageLoadUtil;
import com.dalsaza.kjxd.util.PriceUtil;
import com.dalsaza.kjxd.util.SpanUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页列表适配器
 */
public class HomeListAdapter<T> extends BaseListAdapter<T> implements View.OnClickListener {

	private Context context;

	/**
	 * Fixed for the adapter's lifetime; must be 0, 1 or 2, since only those branches assign holder
	 * in getView.
	 */
	private int itemType;

	/**
	 * Panel opened by the last tap, or null before any tap.
	 */
	private LinearLayout expandedLayout;

	public HomeListAdapter(Context context, int itemType) {
		this.context = context;
		this.itemType = itemType;
	}

	public HomeListAdapter(Context context, int itemType, List<T> items) {
		super(context, items);
		this.context = context;
		this.itemType = itemType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder = null;
		// 0: 品牌, 1: 专题大图, 2: 商品
		if (itemType == 0) {
			BrandArrayEntity arrayEntity = (BrandArrayEntity) getItem(position);
			holder = ItemViewHolder.get(context, convertView, parent, position, R.layout.item_brand_list);
			final TextView goodsView = (TextView) holder.getView(R.id.tv_item_brand_list_goods_name);
			final TextView salingCountView = (TextView) holder.getView(R.id.tv_item_brand_list_saling_count);
			final ImageView image = (ImageView) holder.getView(R.id.iv_brand_list_main);

			goodsView.setText(arrayEntity.getBrandName());
			salingCountView.setText(String.format(context.getString(R.string.brand_saling_count), arrayEntity.getSaleNum()));
			ImageLoadUtil.displayImage(arrayEntity.getImgUrl(), new ImageViewAware(image, false), null, ImageLoadUtil.buildOptions(R.drawable.bg_default_big, 1014, 495));

		} else if (itemType == 1) {
			TopicArrayEntity listEntity = (TopicArrayEntity) getItem(position);
			holder = ItemViewHolder.get(context, convertView, parent, position, R.layout.item_topic_list);
			final ImageView image = (ImageView) holder.getView(R.id.iv_topic_list_main);
			ImageLoadUtil.displayImage(listEntity.getImgUrl(), new ImageViewAware(image, false), null, ImageLoadUtil.buildOptions(R.drawable.bg_default_big, 1014, 450));

		} else if (itemType == 2) {
			GoodsArrayEntity goodsEntity = (GoodsArrayEntity) getItem(position);
			holder = ItemViewHolder.get(context, convertView, parent, position, R.layout.item_home_goods);

			final ImageView image = (ImageView) holder.getView(R.id.iv_img_goods);
			final TextView setting = (TextView) holder.getView(R.id.tv_setting);
			final TextView goodsNameTv = (TextView) holder.getView(R.id.tv_goods_name);

			ImageLoadUtil.displayImage(goodsEntity.getImgUrl(), image, null, ImageLoadUtil.buildOptions(R.drawable.bg_default_small_square, 495, 495));
			String priceStr = String.format(context.getResources().getString(R.string.goods_price), PriceUtil.formatPrice(goodsEntity.getGoodsPrice()));
			// The size span covers just the currency symbol's one character: with the symbol at
			// index 3 it spans 3 to 4 at size 11.
			SpannableString priceSpan = SpanUtil.setSizeSpan(priceStr, priceStr.indexOf(context.getString(R.string.coin_symbol)), priceStr.indexOf(context.getString(R.string.coin_symbol)) + 1, 11);
			String rebateStr = String.format(context.getResources().getString(R.string.goods_rebate), PriceUtil.formatPrice(goodsEntity.getGoodsRebate()));
			SpannableString rebateSpan = SpanUtil.setSizeSpan(rebateStr, rebateStr.indexOf(context.getString(R.string.coin_symbol)), rebateStr.indexOf(context.getString(R.string.coin_symbol)) + 1, 11);
			// The color span runs from the currency symbol to the end, so the symbol and the
			// rebate amount both turn red.
			rebateSpan = SpanUtil.setColorSpan(rebateSpan, rebateStr.indexOf(context.getString(R.string.coin_symbol)), rebateStr.length(),
					context.getResources().getColor(R.color.color_red));

			goodsNameTv.setText(goodsEntity.getGoodsName());
			((TextView) holder.getView(R.id.tv_goods_price)).setText(priceSpan);
			((TextView) holder.getView(R.id.tv_goods_rebate)).setText(rebateSpan);

			LinearLayout layoutShow = (LinearLayout) holder.getView(R.id.layout_show);
			// Each bind hides the panel, because a recycled row could otherwise show a panel
			// opened for other goods.
			layoutShow.setVisibility(View.GONE);
			// These tags carry the goods data that openStockDialog reads back when the panel is
			// opened.
			layoutShow.setTag(R.id.tag_goodscode, goodsEntity.getGoodsCode());
			layoutShow.setTag(R.id.tag_share, goodsEntity.getShare());
			layoutShow.setTag(R.id.tag_goodsname, goodsEntity.getGoodsName());
			layoutShow.setTag(R.id.tag_img, goodsEntity.getImgUrl());
			setting.setOnClickListener(this);
			// The setting view holds its own row's panel, which onClick takes back from the tag.
			setting.setTag(layoutShow);

		}
		return holder.getConvertView();
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(context, "1018");
		// Closing the old panel first leaves only the tapped row's panel open.
		hideExpandedLayout();
		expandedLayout = (LinearLayout) v.getTag();

		// The dialog opens before the panel turns visible; both use the same panel view.
		openStockDialog(expandedLayout);

		expandedLayout.setVisibility(View.VISIBLE);
		expandedLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.footer_appear));

	}

	private void openStockDialog(LinearLayout view) {

		// The share tag is passed on as an Object, while the other three tags are cast to String.
		ShareDialog shareDialog = new ShareDialog(context, view, (String) view.getTag(R.id.tag_goodscode), (String) view.getTag(R.id.tag_goodsname), (String) view.getTag(R.id.tag_img), view.getTag(R.id.tag_share),
				"1019", "1020");

		shareDialog.show();
	}

	public void hideExpandedLayout() {
		// Acts only on a visible panel, so repeated calls do not replay the closing animation.
		if (expandedLayout != null && expandedLayout.getVisibility() == View.VISIBLE) {
			expandedLayout.setVisibility(View.GONE);
			expandedLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.footer_disappear));
		}
	}
}
