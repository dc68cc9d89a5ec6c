/*
 * Binds order rows in a list. Each OrderMessage fills a recycled row whose views are cached in an
 * OrderViewHolder, and its products fill a nested grid through a new OrderProductAdapter. The
 * buyer depth picks the level icon and whether the count and rebate appear. The order action picks
 * the status text and which of the delete and logistics buttons show. Each bind attaches new click
 * listeners that capture the order code and call back into this adapter, so delete taps reach the
 * OrderActionListener given to setListener, which may stay null.
 */
package com.dalsaza.kjxd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.OrderMessage;
import com.dalsaza.kjxd.ui.view.scroll.ScrollGridView;
import com.dalsaza.kjxd.util.PriceUtil;

import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrderMessage> {

	/**
	 * These three constants are compared with getOrderAction() in getView, while the buyer-depth
	 * checks use the same literals directly.
	 */
	public static final String FIRST_LEVEL = "1"; //一级好友
	public static final String SECOND_LEVEL = "2"; //二级好友
	public static final String THIRD_LEVEL = "3"; //三级好友
	
	//监听
	OrderActionListener listener;
	
	public OrderListAdapter(Context context, List<OrderMessage> list) {
		super(context, list);
	}
	
	/**
	 * DeleteOrderClickListener reads this field at tap time, so a listener set after rows are
	 * bound still receives their taps.
	 */
	public void setListener(OrderActionListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder orderVieHolder = null;

		// Only a newly inflated row looks up its child views; the holder stays in the view's tag,
		// so a recycled row skips findViewById on later binds.
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_orderlist, null);
			orderVieHolder = new OrderViewHolder();
			//订单号
			orderVieHolder.orderCodeText = (TextView) convertView.findViewById(R.id.tv_orderlist_ordercode);
			//订单状态
			orderVieHolder.orderStatusText = (TextView) convertView.findViewById(R.id.tv_orderlist_orderstaus);
			//出售的商品
			orderVieHolder.productGrid = (ScrollGridView) convertView.findViewById(R.id.sgv_orderlist_ordergv);
			//买家昵称
			orderVieHolder.userNameText = (TextView) convertView.findViewById(R.id.tv_orderlist_username);
			//显示几级好友
			orderVieHolder.userLevelText = (TextView) convertView.findViewById(R.id.tv_orderlist_userlevel);
			//按钮布局
			orderVieHolder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.rl_orderlist_selectbtn);
			//删除订单
			orderVieHolder.deleteButton = (Button) convertView.findViewById(R.id.btn_orderlist_deleteorder);
			//查看物流
			orderVieHolder.logisticsButton = (Button) convertView.findViewById(R.id.btn_orderlist_checklogistical);
			//商品件数
			orderVieHolder.totalGoodsNum = (TextView) convertView.findViewById(R.id.tv_orderlist_totalgoodsnum);
			//预计返利
			orderVieHolder.expectedReturnText = (TextView) convertView.findViewById(R.id.tv_orderlist_expectedreturn);
			convertView.setTag(orderVieHolder);
		} else {
			orderVieHolder = (OrderViewHolder) convertView.getTag();
		}

		// A null entry skips all binding and returns the row still showing whatever its previous
		// bind put there.
		OrderMessage orderMessage = getList().get(position);
		// 数据设置
		if (orderMessage != null) {
			
			// The order code is captured once and handed to every listener created below, so a
			// recycled row acts on the order it currently shows.
			final String orderCode = orderMessage.getOrderCode();
			
			// 订单号
			orderVieHolder.orderCodeText.setText(getContext().getString(
					R.string.orderlist_ordercode)
					+ orderCode);
			// 商品图片、数量、名称
			OrderProductAdapter orderProductAdapter = new OrderProductAdapter(
					getContext(), orderMessage.getProductInfoList());
			// 用户等级，此处为几级好友
			orderVieHolder.userLevelText.setText(orderMessage.getBuyerDeep());

			// 买家头像图标
			Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_headpic);
			// 必须设置图片大小，否则不显示
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			
			//根据等级设置图片
			if("1".equals(orderMessage.getBuyerDeep())){
				//等于1
				Drawable levelIcon = getContext().getResources().getDrawable(R.drawable.icon_firstfriend);
				// setCompoundDrawables uses these bounds as given, so the icon starts 2 pixels
				// down and is drawn at its minimum height less 2, to the right of the head
				// picture.
				levelIcon.setBounds(0, 2, levelIcon.getMinimumWidth(), levelIcon.getMinimumHeight());
				orderVieHolder.userNameText.setCompoundDrawables(drawable, null, levelIcon, null);
				
			}else if("2".equals(orderMessage.getBuyerDeep())){
				//等于2
				Drawable levelIcon = getContext().getResources().getDrawable(R.drawable.icon_secondfriend);
				levelIcon.setBounds(0, 2, levelIcon.getMinimumWidth(), levelIcon.getMinimumHeight());
				orderVieHolder.userNameText.setCompoundDrawables(drawable, null, levelIcon, null);
			}else if("3".equals(orderMessage.getBuyerDeep())){
				Drawable levelIcon = getContext().getResources().getDrawable(R.drawable.icon_nonfriend);
				levelIcon.setBounds(0, 2, levelIcon.getMinimumWidth(), levelIcon.getMinimumHeight());
				orderVieHolder.userNameText.setCompoundDrawables(drawable, null, levelIcon, null);
			}

			// A depth other than 1, 2 or 3 sets no icon above, so the name keeps the drawables
			// from the row's last bind. Depth "3" shows the fixed unrexpected string and hides the
			// item count.
			if ("3".equals(orderMessage.getBuyerDeep())) {
				String unrexpected = getContext().getResources().getString(
						R.string.orderreturn_unrexpected);
				orderVieHolder.expectedReturnText.setText(unrexpected);
				orderVieHolder.totalGoodsNum.setVisibility(View.GONE);
			} else {
				// The count is made visible again because a recycled row may have hidden it for a
				// depth-3 order.
				orderVieHolder.totalGoodsNum.setVisibility(View.VISIBLE);
				// 商品总数
				String goodsNumber = "共"+orderMessage.getOrderCount()+"件";
				SpannableStringBuilder stringBuilder = new SpannableStringBuilder(goodsNumber);
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_order_totalnum));
				ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_order_expected));
				// The span starts just after "共" and ends after the count: a count of "12" gives
				// "共12件" with a span of [1, 3), leaving "件" uncoloured. getOrderCount() must be
				// non-null because its length is taken.
				stringBuilder.setSpan(colorSpan, 1, orderMessage.getOrderCount().length()+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				orderVieHolder.totalGoodsNum.setText(stringBuilder);
				// 预计返利
				String expextedReturn = PriceUtil.formatPrice(orderMessage.getExpectedReturn());
				String reString = "返利：￥"+expextedReturn;
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(reString);
				// The text is 返, 利, ：, ￥ and then the amount, so this span colours only "返利".
				spannableStringBuilder.setSpan(colorSpan1, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The formatted amount lacks the ￥, so the end adds 1 for it: an amount formatted
				// as "12.50" gives a 9-character text and a span of [3, 3 + 5 + 1) = [3, 9).
				spannableStringBuilder.setSpan(colorSpan, 3, expextedReturn.length()+3+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				orderVieHolder.expectedReturnText.setText(spannableStringBuilder);

			}
			// 买家昵称
			orderVieHolder.userNameText.setText(orderMessage.getBuyerName());
			// 设置商品列表
			orderVieHolder.productGrid.setAdapter(orderProductAdapter);
			// 查看物流及删除订单文字
			String moren = getContext().getResources().getString(
					R.string.orderlist_view_logistics);
			String morencheck = getContext().getResources().getString(
					R.string.orderlist_deleteorder);
			// Both labels are reset on every bind, before the action chain decides which buttons
			// show.
			orderVieHolder.logisticsButton.setText(moren);
			orderVieHolder.deleteButton.setText(morencheck);

			// Actions "1" and "2" hide the layout and both buttons, "3" and "4" show only
			// logistics, and "5" shows only delete.
			if (FIRST_LEVEL.equals(orderMessage.getOrderAction())) {
				// 待发货不显示按钮
				// 隐藏可选布局
				orderVieHolder.selectLayout.setVisibility(View.GONE);
				// 隐藏按钮
				orderVieHolder.deleteButton.setVisibility(View.GONE);
				orderVieHolder.logisticsButton.setVisibility(View.GONE);
				// 显示订单状态
				orderVieHolder.orderStatusText.setText("待发货");
			} else if (SECOND_LEVEL.equals(orderMessage.getOrderAction())) {
				// 待付款
				orderVieHolder.selectLayout.setVisibility(View.GONE);
				orderVieHolder.deleteButton.setVisibility(View.GONE);
				orderVieHolder.logisticsButton.setVisibility(View.GONE);
				orderVieHolder.orderStatusText.setText("待付款");
			} else if (THIRD_LEVEL.equals(orderMessage.getOrderAction())) {
				// 已发货
				orderVieHolder.selectLayout.setVisibility(View.VISIBLE);
				orderVieHolder.logisticsButton.setVisibility(View.VISIBLE);
				orderVieHolder.deleteButton.setVisibility(View.GONE);
				// 显示订单状态
				orderVieHolder.orderStatusText.setText("已发货");
			} else if ("4".equals(orderMessage.getOrderAction())) {
				// 交易成功
				orderVieHolder.selectLayout.setVisibility(View.VISIBLE);
				// 显示查看物流
				orderVieHolder.logisticsButton.setVisibility(View.VISIBLE);
				orderVieHolder.deleteButton.setVisibility(View.GONE);
				// 显示状态文字
				orderVieHolder.orderStatusText.setText("交易成功");
			} else if ("5".equals(orderMessage.getOrderAction())) {
				// 已关闭
				// A closed order shows only the delete button; the logistics button keeps its place.
				orderVieHolder.selectLayout.setVisibility(View.VISIBLE);
				orderVieHolder.logisticsButton.setVisibility(View.INVISIBLE);
				orderVieHolder.deleteButton.setVisibility(View.VISIBLE);
				orderVieHolder.orderStatusText.setText("已关闭");
			} else {
				// Any other action hides only the layout, leaving the status text and the buttons'
				// own visibility as the recycled row last had them.
				orderVieHolder.selectLayout.setVisibility(View.GONE);
			}
			// 设置点击事件
			orderVieHolder.deleteButton.setOnClickListener(new DeleteOrderClickListener(this, orderCode));
			orderVieHolder.logisticsButton.setOnClickListener(new LogisticsClickListener(this, orderCode));
			orderVieHolder.productGrid.setOnItemClickListener(new OrderItemClickListener(this, orderCode));
		}

		return convertView;
	}

	
	/**
	 * The host implements this callback; onDeleteOrder receives the code of the order whose delete
	 * button was tapped and is called from DeleteOrderClickListener.
	 */
	public interface OrderActionListener{
		void onDeleteOrder(String orderCode);
	}


	/**
	 * 自定义ViewHolder
	 */
	static class OrderViewHolder {
		/**
		 * The fields are private, but getView reads and writes them directly, which Java allows
		 * within the enclosing class.
		 */
		private TextView orderCodeText;
		private TextView orderStatusText;
		private TextView userNameText;
		private TextView userLevelText;
		private TextView totalGoodsNum;
		private TextView expectedReturnText;
		private Button deleteButton;
		private ScrollGridView productGrid;
		private Button logisticsButton;
		private RelativeLayout selectLayout;
	}
}
