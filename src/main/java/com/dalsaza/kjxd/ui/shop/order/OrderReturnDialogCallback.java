/*
 * Turns ReturnListAdapter row actions into dialogs and status requests for OrderReturnActivity.
 * The three dialog methods inflate a layout, build the activity's shared dialog through
 * showDialog, wire button listeners that hold this callback, and show it. The listeners send the
 * status change, and a successful response makes the activity close the dialog and reload. The two
 * contact actions send status "5" or "4" directly, with no dialog, and every action logs its own
 * analytics event first.
 */
package com.dalsaza.kjxd.ui.shop.order;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.ReturnListAdapter;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

 class OrderReturnDialogCallback implements ReturnListAdapter.ReturnActionListener {
	final OrderReturnActivity activity;

	OrderReturnDialogCallback(OrderReturnActivity context) {
		this.activity = context;
	}

	@Override
	public void onRefuseReturnWithMoney(String orderCode, String orderPrice) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1464");

		View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_agreemoney,
				null, false);
		TextView tv = (TextView) view.findViewById(R.id.tv_return_money);
		// An empty price leaves the layout's own text in place.
		if (!TextUtils.isEmpty(orderPrice)) {
			tv.setText(orderPrice);
		}
		// showDialog replaces activity.dialog, so it must come before the setters; otherwise they
		// would configure the previous dialog.
		activity.showDialog(view, "", false);
		activity.dialog.setRightText(activity.getString(R.string.orderreturn_success));
		activity.dialog.setLeftText(activity.getString(R.string.orderreturn_cancel));
		// The left button only dismisses; the right button sends status "7" through
		// ReturnMoneyConfirmListener.
		activity.dialog.setLeftClickListener(new ReturnMoneyDismissListener(this));
		activity.dialog.setRightClickListener(new ReturnMoneyConfirmListener(this, orderCode));
		activity.dialog.show();
	}

	@Override
	public void onAgreeReturn(final String orderCode) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1396");
		View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_refusemoney,
				null, false);
		// Kept so the reason is read from the field when confirm is clicked, not when the dialog
		// opens.
		final EditText editView = (EditText) view.findViewById(R.id.dialog_refuse_content);
		activity.showDialog(view, activity.getString(R.string.orderreturn_refuse), true);
		activity.dialog.setRightText(activity.getString(R.string.confirm));
		activity.dialog.setLeftText(activity.getString(R.string.cancel));
		// Confirm sends status "3" with the typed reason; cancel only dismisses.
		activity.dialog.setRightClickListener(new RefuseConfirmListener(this, editView, orderCode));
		activity.dialog.setLeftClickListener(new RefuseDialogDismissListener(this));
		activity.dialog.show();
	}

	@Override
	public void onAgreeReturnWithMoney(final String orderCode, String orderPrice) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1457");
		View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.dialog_returnmoney_layout,
						null, false);
		TextView moneyView = (TextView) view.findViewById(R.id.tv_dialog_returnmoney);
		String returnMoney = activity.getString(R.string.return_monery) + orderPrice;
		SpannableStringBuilder builder = new SpannableStringBuilder(returnMoney);

		ForegroundColorSpan orderRedSpan = new ForegroundColorSpan(activity.getApplicationContext()
				.getResources().getColor(R.color.color_order_totalnum));
		// The span starts at index 4, so the return_monery prefix must be exactly four characters.
		// Then the price is coloured: a price "12.50" spans indices 4 to 9. A shorter prefix
		// pushes the end past the text and setSpan throws, and a null price fails at length().
		builder.setSpan(orderRedSpan, 4, orderPrice.length() + 4,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		moneyView.setText(builder);

		TextView balanceView = (TextView) view.findViewById(R.id.tv_dialog_blance);
		// If getBalance has not answered yet, activity.balance is null and String.format prints
		// "null".
		balanceView.setText(String.format(activity.getString(R.string.balance), activity.balance));

		// Stored on the activity so onActivityResult can write the picked address into this view.
		activity.selectAddressView = (TextView) view.findViewById(R.id.tv_dialog_returnmoney_selectaddress);
		RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.rg_select_returntype);
		RadioButton rbRefoundButton = (RadioButton) view.findViewById(R.id.rb_refund);
		RadioButton rbReturnButton = (RadioButton) view.findViewById(R.id.rb_returngoods);

		// In this dialog only the left button is shown, acting as confirm, and a touch outside
		// closes it.
		activity.showDialog(view, "", false);
		// 设置弹出框属性
		activity.dialog.setCanceledOnTouchOutside(true);
		activity.dialog.setRightButtonVisible(false);
		activity.dialog.setLeftText(activity.getString(R.string.confirm));

		activity.selectAddressView.setOnClickListener(new AddressSelectListener(this));
		radioGroup.setOnCheckedChangeListener(new ReturnTypeCheckListener(this));
		// Both radio buttons and the order code are passed so the choice can be read when confirm
		// is clicked.
		activity.dialog.setLeftClickListener(new ReturnTypeConfirmListener(this, rbRefoundButton, orderCode, rbReturnButton));
		activity.dialog.show();
	}

	@Override
	public void onContactMerchant(String orderCode) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1462");
		// The toast shows right away, before the server answers; the activity reloads the list
		// when a success response arrives.
		ApiClient.setOrderStatus(activity.getApplicationContext(), activity, orderCode,
				"5", LoginHelper.getShopCode(activity.getApplicationContext()), "", "");
		ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.has_to_goodsfirm));
	}

	@Override
	public void onContactCustomerService(String orderCode) {
		MobclickAgent.onEvent(activity.getApplicationContext(), "1463");
		ApiClient.setOrderStatus(activity.getApplicationContext(), activity, orderCode,
				"4", LoginHelper.getShopCode(activity.getApplicationContext()), "", "");
		ToastUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.orderreturn_apply));

	}
}
