/*
 * Binds after-sale rows for orders that are in a return or refund process. Each row caches its
 * views in a ReturnViewHolder. The order's service status sets the status text and decides which
 * of the contact, refuse and agree buttons show and with what labels. The row also gets the
 * buyer's head and depth icons, the rebate and refund texts, and a product grid filled through a
 * new OrderProductAdapter. Each bind attaches new listeners that capture the order, its status and
 * the formatted refund amount and forward taps to the ReturnActionListener from setListener, which
 * must be set before a contact button is tapped because ReturnButtonClickListener calls it without
 * a check.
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

public class ReturnListAdapter extends BaseListAdapter<OrderMessage> {

    //按钮事件监听
    public ReturnActionListener listener;
    /**
     * The row listeners read this field when tapped. The field is also public, so it can be
     * assigned directly.
     */
    public void setListener(ReturnActionListener listener) {
        this.listener = listener;
    }

    public ReturnListAdapter(Context context, List<OrderMessage> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The message is read before the row is prepared, and all binding below uses it.
        OrderMessage orderMessage = getList().get(position);

        ReturnViewHolder holder;

        if (convertView == null) {
            // The row is inflated with a null root and attachToRoot false, so the list attaches
            // the returned row itself.
            convertView = getInflater().inflate(R.layout.item_order_return, null, false);
            holder = new ReturnViewHolder();
            //用户名
            holder.userNameText = (TextView) convertView.findViewById(R.id.tv_orderreturn_username);
            //订单号
            holder.orderCodeText = (TextView) convertView.findViewById(R.id.tv_orderreturn_ordercode);
            //订单状态
            holder.orderStatusText = (TextView) convertView.findViewById(R.id.tv_orderreturn_orderstaus);
            //商品信息
            holder.productGrid = (ScrollGridView) convertView.findViewById(R.id.sgv_orderreturn_ordergv);
            //用户等级
            holder.userLevelText = (TextView) convertView.findViewById(R.id.tv_orderreturn_userlevel);
            //退款金额
            holder.returnMoneyText = (TextView) convertView.findViewById(R.id.tv_orderturn_money);
            //预计返利
            holder.expectedReturnText = (TextView) convertView.findViewById(R.id.tv_orderreturn_expectedreturn);
            //联系卖家
            holder.contactButton = (Button) convertView.findViewById(R.id.btn_ordereturn_totrader);
            //拒绝退货
            holder.refuseButton = (Button) convertView.findViewById(R.id.btn_ordereturn_refuse);
            //同意退货
            holder.agreeButton = (Button) convertView.findViewById(R.id.btn_ordereturn_agree);
            //按钮根布局
            holder.buttonLayout = (RelativeLayout) convertView.findViewById(R.id.rl_btn_ordereturn_layout);

            // The holder is kept in the tag so a recycled row skips the lookups on later binds.
            convertView.setTag(holder);

        } else {
            holder = (ReturnViewHolder) convertView.getTag();
        }

        // Binding runs only when the inherited items list is non-empty; otherwise the row is
        // returned as inflated or recycled.
        if (items != null && items.size() > 0) {
          //设置图片
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_headpic);
          
            // setCompoundDrawables uses these bounds as given, so the head picture is drawn at its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            
          //联系卖家
            String  totrader = getString2(R.string.orderreturn_totrader);
          //同意退货
            String agreemoney = getString2(R.string.orderreturn_agreemoney);
            //拒绝退货
            String refuse = getString2(R.string.orderreturn_refusemoney);
            //收货
            String tradersendmoney = getString2(R.string.orderreturn_recivegoods);
            //联系客服
            String kefu = getString2(R.string.orderreturn_kefu);

            // 1申请退货 2申请退款
            // 3等待供应商处理
            // 4等待卖家收货
            // 5等待供应商收货
            // 6等待买家寄回货品
            // 7供应商拒绝退款
            // 8已拒绝
            // 9平台客服拒绝退款
            // 10退款中
            // 11退款完成
            // 12退款关闭
            // 13平台客服介入
            if ("1".equals(orderMessage.getServiceStatus())) {
            	// Statuses "1" and "2" show contact and refuse, labelled for contacting the
            	// merchant and refusing. Agree is hidden but still gets a label. A contact tap in
            	// these states calls onContactMerchant.
            	holder.orderStatusText.setText("申请退货");
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.contactButton.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.agreeButton.setVisibility(View.GONE);
               //设置文字
                holder.contactButton.setText(totrader);
                holder.refuseButton.setText(refuse);
                holder.agreeButton.setText(agreemoney);

            } else if ("2".equals(orderMessage.getServiceStatus())) {
            	// Status "2" differs from "1" only in its status text.
            	holder.orderStatusText.setText("申请退款");
                holder.buttonLayout.setVisibility(View.VISIBLE);
                 holder.contactButton.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.agreeButton.setVisibility(View.GONE);
              //设置文字
                holder.contactButton.setText(totrader);
              holder.refuseButton.setText(refuse);
              holder.agreeButton.setText(agreemoney);
            } else if("3".equals(orderMessage.getServiceStatus())){
                //等待供应商处理
            	holder.orderStatusText.setText("等待供应商处理");
                 // Statuses 3, 5, 6, 8 and 10 to 13 each set their status text and hide the layout
                 // and all three buttons.
                 holder.buttonLayout.setVisibility(View.GONE);
                 holder.contactButton.setVisibility(View.GONE);
                 holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.GONE);
            } else if("4".equals(orderMessage.getServiceStatus())){
                //等待卖家收货
            	holder.orderStatusText.setText("等待卖家收货");
                // Only the refuse button shows here, relabelled with the receive-goods string
                // while still wired to RefuseButtonClickListener. Agree gets the refuse label but
                // stays hidden.
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.VISIBLE);
                holder.agreeButton.setVisibility(View.GONE);
                
              //设置文字
                holder.refuseButton.setText(tradersendmoney);
                holder.agreeButton.setText(refuse);
                
            } else if("5".equals(orderMessage.getServiceStatus())){
                //等待供应商收货
            	holder.orderStatusText.setText("等待供应商收货");
                holder.buttonLayout.setVisibility(View.GONE);
                holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.GONE);
            } else if("6".equals(orderMessage.getServiceStatus())){
                //等待买家寄回货品
            	holder.orderStatusText.setText("等待买家寄回货品");
                holder.buttonLayout.setVisibility(View.GONE);
                 holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.GONE);
                
            } else if("7".equals(orderMessage.getServiceStatus())){
                //供应商拒绝退款
            	holder.orderStatusText.setText("供应商拒绝退款");
                // Statuses "7" and "9" show agreeButton alone, labelled with the agree string.
                holder.buttonLayout.setVisibility(View.VISIBLE);
                // Status "7" shows contact, labelled with the customer-service string, and agree.
                // A contact tap here calls onContactCustomerService.
                holder.contactButton.setVisibility(View.VISIBLE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.VISIBLE);
                
              //设置文字
                holder.contactButton.setText(kefu);
                holder.refuseButton.setText(refuse);
                holder.agreeButton.setText(agreemoney);
            } else if("8".equals(orderMessage.getServiceStatus())){
                //已拒绝
            	holder.orderStatusText.setText("已拒绝");
                holder.buttonLayout.setVisibility(View.GONE);
                holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.GONE);
            } else if("9".equals(orderMessage.getServiceStatus())){
                //平台客服拒绝退款
            	holder.orderStatusText.setText("平台客服拒绝退款");
                // Status "9" shows agree alone. Contact is hidden and keeps whatever label it last
                // had.
                holder.buttonLayout.setVisibility(View.VISIBLE);
                holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.VISIBLE);
                
                //设置文字
                holder.refuseButton.setText(refuse);
                holder.agreeButton.setText(agreemoney);
            } else if("10".equals(orderMessage.getServiceStatus())){
                //退款中
            	holder.orderStatusText.setText("退款中");
                holder.buttonLayout.setVisibility(View.GONE);
                 holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.GONE);
            } else if("11".equals(orderMessage.getServiceStatus())){
                //退款完成
            	holder.orderStatusText.setText("退款完成");
                holder.buttonLayout.setVisibility(View.GONE);
                 holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.GONE);
            } else if("12".equals(orderMessage.getServiceStatus())){
                //退款关闭
            	holder.orderStatusText.setText("退款关闭");
                holder.buttonLayout.setVisibility(View.GONE);
                 holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.GONE);
            } else if("13".equals(orderMessage.getServiceStatus())){
                //平台客服介入
            	holder.orderStatusText.setText("平台客服介入");
                holder.buttonLayout.setVisibility(View.GONE);
                 holder.contactButton.setVisibility(View.GONE);
                holder.refuseButton.setVisibility(View.GONE);
                holder.agreeButton.setVisibility(View.GONE);
            } else {
                    // An unknown status hides the layout and shows no status text.
                    holder.orderStatusText.setText("");
                    // The three buttons keep their previous visibility; only the layout is hidden.
                    holder.buttonLayout.setVisibility(View.GONE);
                }
            
            //设置图片
            if("1".equals(orderMessage.getBuyerDeep())){
				//等于1
				Drawable levelIcon = getContext().getResources().getDrawable(R.drawable.icon_firstfriend);
				// Depths "1", "2" and "3" each pick their own level icon. It starts 2 pixels down
				// and sits to the right of the head picture.
				levelIcon.setBounds(0, 2, levelIcon.getMinimumWidth(), levelIcon.getMinimumHeight());
				holder.userNameText.setCompoundDrawables(drawable, null, levelIcon, null);
				
			}else if("2".equals(orderMessage.getBuyerDeep())){
				//等于2
				Drawable levelIcon = getContext().getResources().getDrawable(R.drawable.icon_secondfriend);
				levelIcon.setBounds(0, 2, levelIcon.getMinimumWidth(), levelIcon.getMinimumHeight());
				holder.userNameText.setCompoundDrawables(drawable, null, levelIcon, null);
			}else if("3".equals(orderMessage.getBuyerDeep())){
				Drawable levelIcon = getContext().getResources().getDrawable(R.drawable.icon_nonfriend);
				levelIcon.setBounds(0, 2, levelIcon.getMinimumWidth(), levelIcon.getMinimumHeight());
				holder.userNameText.setCompoundDrawables(drawable, null, levelIcon, null);
			}else{
				// Any other depth clears both icons, so a recycled row does not keep the previous
				// buyer's.
				holder.userNameText.setCompoundDrawables(null, null, null, null);
			}
            

            // Depth "3" shows the fixed unrexpected string. Other depths show the rebate as plain
            // text without colour spans.
            if ("3".equals(orderMessage.getBuyerDeep())) {
                String unrexpected = getContext().getResources().getString(R.string.orderreturn_unrexpected);
                holder.expectedReturnText.setText(unrexpected);
            } else {
                // 预计返利
                String expextedReturn = PriceUtil.formatPrice(orderMessage.getExpectedReturn());
                holder.expectedReturnText.setText("返利：￥" + expextedReturn);
            }
            // 退款金额
            String returnSum = "";
            // A null refund amount shows as "￥0.00" without calling PriceUtil.
            if (orderMessage.getReturnMoney() != null) {
                returnSum = "￥" + PriceUtil.formatPrice(orderMessage.getReturnMoney());
            } else {
                returnSum = "￥0.00";
            }
            // The text is 退, 款, ：, then returnSum, which already begins with the ￥.
            String oldContent = "退款：" + returnSum;
            // The formatted amount with its "￥" is handed to the refuse and agree listeners.
            String newContent = returnSum;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_order_expected));
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_order_totalnum));

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(oldContent);
            // This span colours "退款" at [0, 2).
            spannableStringBuilder.setSpan(colorSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Because returnSum already holds the ￥, the end needs no extra 1: a null amount gives
            // "退款：￥0.00" with 8 characters and a span of [3, 3 + 5) = [3, 8).
            spannableStringBuilder.setSpan(colorSpan1, 3, returnSum.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.returnMoneyText.setText(spannableStringBuilder);

            // 出售的产品信息
            OrderProductAdapter orderProductAdapter = new OrderProductAdapter(getContext(), orderMessage.getProductInfoList());
            // A new product adapter is created on every bind with this order's products.
            holder.productGrid.setAdapter(orderProductAdapter);
            // 订单编号
            holder.orderCodeText.setText(getContext().getString(R.string.orderlist_ordercode) + orderMessage.getOrderCode());
            // 买家名称
            holder.userNameText.setText(orderMessage.getBuyerName());

			//item点击事件
			holder.productGrid.setOnItemClickListener(new ReturnItemClickListener(this, orderMessage));

            //服务状态，用于判断按钮的点击行为
            String millionStatus = orderMessage.getServiceStatus();
			//设置点击事件
            holder.contactButton.setOnClickListener(new ReturnButtonClickListener(this, millionStatus, orderMessage));
			// Each listener captures the order and the status read at this bind. Refuse and agree
			// also get newContent, the ￥-prefixed refund amount, and these replace the listeners
			// from the row's previous bind.
			holder.refuseButton.setOnClickListener(new RefuseButtonClickListener(this, millionStatus, orderMessage, newContent));
            holder.agreeButton.setOnClickListener(new AgreeButtonClickListener(this, millionStatus, orderMessage, newContent));

        }
        return convertView;
    }
    
    /**
     * The host implements these callbacks, and each callback identifies the order by its code.
     * ReturnButtonClickListener calls onContactMerchant and onContactCustomerService.
     */
    public interface ReturnActionListener {

		void onContactCustomerService(String orderCode);

		/**
		 *  同意退货
		 */
		void onAgreeReturn(String orderCode);

		/**
		 * 拒绝退货
		 */
		void onRefuseReturnWithMoney(String orderCode, String newContent);

		/**
		 * 联系卖家
		 */
		void onContactMerchant(String orderCode);

		/**
		 * 同意退货
		 */
		void onAgreeReturnWithMoney(String orderCode, String newContent);
	}

    /**
     * Resolves a string resource through the adapter's context for the button labels.
     */
    private String getString2(int id) {
        return getContext().getResources().getString(id);
    }

    /**
     * 自定义形式化控件
     */
    static class ReturnViewHolder {
        /**
         * The fields are private to the holder, but the adapter reads and writes them directly as
         * its enclosing class.
         */
        private Button agreeButton;
        private Button refuseButton;
        private Button contactButton;
        private TextView userNameText;
        private TextView orderCodeText;
        private TextView orderStatusText;
        private ScrollGridView productGrid;
        private TextView userLevelText;
        private TextView returnMoneyText;
        private TextView expectedReturnText;
        private RelativeLayout buttonLayout;
    }

}
