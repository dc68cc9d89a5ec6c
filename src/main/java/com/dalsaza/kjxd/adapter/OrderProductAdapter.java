/*
 * Fills the product grid nested in each order or return row, with one cell per ProductInfo showing
 * its image, name, bold price, quantity, up to two parameters, an optional service-status label
 * and an optional rebate line. The order and return adapters create a new instance on each row
 * bind with that order's product list, so each instance builds its own image options. Cells are
 * recycled through a ProductViewHolder kept in the view tag. Each optional view has its visibility
 * or text set on every bind, so a reused cell does not keep another product's values.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.ProductInfo;
import com.dalsaza.kjxd.util.PriceUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrderProductAdapter extends BaseAdapter {
	
	/**
	 * The Universal Image Loader caches the images in memory and on disk.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
	
	private List<ProductInfo> products;  
	private Context context;

	public OrderProductAdapter(Context context,List<ProductInfo> products) {
		this.context = context;
		this.products = products;
	}
	
	@Override
	public int getCount() {
		// A null product list counts as empty, so the grid requests no cells.
		return products == null ? 0 : products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ProductViewHolder productViewHolder = null;
		
		// The product is fetched before the cell is prepared; a null entry leaves the cell with
		// the content of its previous bind.
		ProductInfo productEntity = products.get(position);
		
		if(convertView == null){
			productViewHolder = new ProductViewHolder();
			// View.inflate with a null root creates the cell unattached; the grid attaches what
			// getView returns.
			convertView = View.inflate(context, R.layout.item_orderlist_gridview, null);
			productViewHolder.productImage = (ImageView) convertView.findViewById(R.id.iv_orderlistitem_goodsicon);
			productViewHolder.productName = (TextView) convertView.findViewById(R.id.tv_orderlistitem_goodsname);
			productViewHolder.productPrice = (TextView) convertView.findViewById(R.id.tv_orderlistitem_goodsprice);
			productViewHolder.productNumber = (TextView) convertView.findViewById(R.id.tv_orderlistitem_number);
			productViewHolder.productProperty = (TextView) convertView.findViewById(R.id.tv_orderlistitem_property);
			productViewHolder.productStyle = (TextView) convertView.findViewById(R.id.tv_orderlistitem_style);
			//预计返利
			productViewHolder.totalGoodsNum = (TextView) convertView.findViewById(R.id.tv_orderdetail_totalgoodsnum);
			//服务状态
			productViewHolder.serviceStatusText = (TextView) convertView.findViewById(R.id.tv_orderlistitem_servicestatus);
			//预计返利根布局
			productViewHolder.rebateLayout = (RelativeLayout) convertView.findViewById(R.id.rl_rebate_layout);
			//分割线
			productViewHolder.divider = convertView.findViewById(R.id.dirvier);
			
			// The holder is kept in the tag so recycled cells skip the lookups on later binds.
			convertView.setTag(productViewHolder);
		}else{
			productViewHolder = (ProductViewHolder) convertView.getTag();
		}
		
		if(productEntity != null){
			// 商品图片
			ImageLoader.getInstance().displayImage(productEntity.getPicUrl(),
					productViewHolder.productImage, displayOptions);
			// 商品名称
			productViewHolder.productName.setText(productEntity.getProductName());
			// 商品价格
			productViewHolder.productPrice.setText(productEntity.getSellPrice());
			//显示模式
			productViewHolder.productPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			//显示服务状态
			if("1".equals(productEntity.getServiceStatus())){
				// Statuses "1" and "2" show a label; "3" and any other value hide it. Visibility
				// is set in every branch because the cell may come from a product that showed one.
				productViewHolder.serviceStatusText.setVisibility(View.VISIBLE);
				productViewHolder.serviceStatusText.setText("申请退货");
			}else if("2".equals(productEntity.getServiceStatus())){
				productViewHolder.serviceStatusText.setVisibility(View.VISIBLE);
				productViewHolder.serviceStatusText.setText("退款");
			}else if("3".equals(productEntity.getServiceStatus())){
				productViewHolder.serviceStatusText.setVisibility(View.GONE);
			}else{
				productViewHolder.serviceStatusText.setVisibility(View.GONE);
			}
			//预计返利显示
			if(productEntity.getRebate() != null){
				productViewHolder.divider.setVisibility(View.VISIBLE);
				productViewHolder.rebateLayout.setVisibility(View.VISIBLE);
				// The built text is "预计返利：￥" followed by the formatted amount, which puts the ￥ at
				// index 5.
				String numString = PriceUtil.formatPrice(productEntity.getRebate());
				String numString1 = "预计返利：￥"+ numString;
				SpannableStringBuilder stringBuilder = new SpannableStringBuilder(numString1);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_order_totalnum));
				ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_text_black_gray));
				// This span covers "预计返利" and leaves the colon at index 4 uncoloured.
				stringBuilder.setSpan(colorSpan1, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The formatted amount lacks the ￥, so the end adds 1 for it: an amount formatted
				// as "3.00" gives a 10-character text and a span of [5, 5 + 4 + 1) = [5, 10).
				stringBuilder.setSpan(colorSpan, 5, numString.length()+5+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				// In this layout totalGoodsNum carries the rebate line.
				productViewHolder.totalGoodsNum.setText(stringBuilder);
			}else{
				// With no rebate the layout and its divider are both hidden, so the two show or
				// hide together in both branches.
				productViewHolder.rebateLayout.setVisibility(View.GONE);
				productViewHolder.divider.setVisibility(View.GONE);
			}
			// 商品参数
			List<String> productParamsList = productEntity
					.getProductParamsList();
			// Only the first two parameters are shown and any further ones are ignored. An empty
			// or null list leaves both text views empty.
			productViewHolder.productStyle.setText("");
			// Both texts are cleared first because a recycled cell may still show an earlier
			// product's parameters.
			productViewHolder.productProperty.setText("");
			if (productParamsList != null && productParamsList.size() > 0) {
				if (productParamsList.size() == 1) {
					productViewHolder.productStyle.setText(productParamsList.get(0));
				} else if (productParamsList.size() > 1) {
					// The first parameter goes to productStyle and the second to productProperty.
					productViewHolder.productStyle.setText(productParamsList.get(0));
					productViewHolder.productProperty.setText(productParamsList.get(1));
				}
			}
			// 商品数量
			productViewHolder.productNumber.setText("x" + productEntity.getProductCount());
		}
		
		
		return convertView;
	}

	/**
	 * Created once per inflated cell and reused through the view tag; divider and rebateLayout are
	 * toggled together with the rebate text.
	 */
	static class ProductViewHolder {
		private ImageView productImage;
		private TextView productName;
		private TextView productPrice;
		private TextView productNumber;
		private TextView productProperty;
		private TextView productStyle;
		private TextView totalGoodsNum;
		private TextView serviceStatusText;
		private RelativeLayout rebateLayout;
		//分割线
		private View divider;
	}

}
