/*
 * Tests the after-sale screen, where return requests are answered. open logs in, reaches
 * OrderReturnActivity through the frame's tab at index 2, and waits until five orders and the
 * account balance have loaded; each test then acts on one row. Row building and counting come from
 * OrderTest's static helpers. Each action is checked by polling the status text of its row,
 * because the list reloads asynchronously. The agree test also runs the address picker activity
 * and hands its result back by hand.
 */
package com.dalsaza.kjxd.ui.shop.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalsaza.kjxd.AppTestCase;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.ui.frame.FrameActivity;
import com.dalsaza.kjxd.ui.shop.adress.AdressReceiveActivity;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AfterSaleTest extends AppTestCase {

	/**
	 * Both fields are assigned by open; list is the ListView inside the after-sale paginated list.
	 */
	private OrderReturnActivity afterSale;
	private ListView list;

	private void open() {
		logIn("13800000001", "secret1");
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		((TabHost) frame.findViewById(android.R.id.tabhost)).getTabWidget().getChildAt(2).performClick();
		frame.getSupportFragmentManager().executePendingTransactions();
		click(frame, R.id.ll_shop_return);
		afterSale = next(frame, OrderReturnActivity.class);
		list = ((PaginationListView) afterSale.findViewById(R.id.plv_orderreturn_view)).getListView();
		// Waits for the balance field too, because the agree dialog later shows it as 128.50.
		waitUntil(() -> OrderTest.rows(list) == 5 && "128.50".equals(afterSale.balance));
	}

	/**
	 * Builds the row afresh on every call, so the status reflects the adapter's current data after
	 * a reload.
	 */
	private String status(int row) {
		return ((TextView) OrderTest.row(list, row).findViewById(R.id.tv_orderreturn_orderstaus)).getText().toString();
	}

	/**
	 * Polls the row at a fixed index, so the order must keep its position after the list reloads.
	 */
	private void waitForStatus(int row, String status) {
		waitUntil(() -> status.equals(status(row)));
	}

	@Test
	public void afterSaleOrdersAreListed() {
		open();
		View refund = OrderTest.row(list, 1);
		assertEquals("订单号：R2", ((TextView) refund.findViewById(R.id.tv_orderreturn_ordercode)).getText().toString());
		assertEquals("退款：￥22.00", ((TextView) refund.findViewById(R.id.tv_orderturn_money)).getText().toString());
	}

	@Test
	public void supplierIsContactedAndTheHistoryShowsIt() {
		open();
		// The has_to_goodsfirm toast appears at once; the new status only shows after the list
		// reloads.
		OrderTest.row(list, 0).findViewById(R.id.btn_ordereturn_totrader).performClick();
		assertEquals(afterSale.getString(R.string.has_to_goodsfirm), ShadowToast.getTextOfLatestToast());
		waitForStatus(0, "等待供应商处理");

		((GridView) OrderTest.row(list, 0).findViewById(R.id.sgv_orderreturn_ordergv)).performItemClick(null, 0, 0);
		// Clicking row 0's goods grid opens the return history for that order, listing the request
		// and then the supplier contact.
		ReturnDerailActivity history = next(afterSale, ReturnDerailActivity.class);
		ListView steps = ((PaginationListView) history.findViewById(R.id.plv_returndetail)).getListView();
		waitUntil(() -> OrderTest.rows(steps) == 2);
		assertEquals("申请退货：尺码不合适", ((TextView) OrderTest.row(steps, 0).findViewById(R.id.tv_refund_content))
				.getText().toString());
		assertEquals("已联系供货商", ((TextView) OrderTest.row(steps, 1).findViewById(R.id.tv_refund_content))
				.getText().toString());
	}

	@Test
	public void customerServiceIsAskedToStepIn() {
		open();
		// Row 3's agree button reads orderreturn_agreemoney. Its supplier button answers with
		// orderreturn_apply rather than has_to_goodsfirm, and the row moves to customer service.
		assertEquals(afterSale.getString(R.string.orderreturn_agreemoney),
				((TextView) OrderTest.row(list, 3).findViewById(R.id.btn_ordereturn_agree)).getText().toString());
		OrderTest.row(list, 3).findViewById(R.id.btn_ordereturn_totrader).performClick();
		assertEquals(afterSale.getString(R.string.orderreturn_apply), ShadowToast.getTextOfLatestToast());
		waitForStatus(3, "平台客服介入");
	}

	@Test
	public void returnIsRefusedWithAReason() {
		open();
		// The refuse button opens a dialog with a reason field. The reason is set before
		// refund_dialog_right submits, and the dialog must close.
		OrderTest.row(list, 1).findViewById(R.id.btn_ordereturn_refuse).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((TextView) dialog.findViewById(R.id.dialog_refuse_content)).setText("商品已拆封");
		dialog.findViewById(R.id.refund_dialog_right).performClick();
		waitForStatus(1, "已拒绝");
		assertTrue(!dialog.isShowing());
	}

	@Test
	public void returnedGoodsAreConfirmedAndRefunded() {
		open();
		// On row 2 the same refuse button opens a dialog showing the refund amount, and
		// refund_dialog_right moves the row to 退款中.
		OrderTest.row(list, 2).findViewById(R.id.btn_ordereturn_refuse).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("￥24.00", ((TextView) dialog.findViewById(R.id.tv_return_money)).getText().toString());
		dialog.findViewById(R.id.refund_dialog_right).performClick();
		waitForStatus(2, "退款中");
	}

	@Test
	public void returnIsAgreedWithAPickedAddress() {
		open();
		TextView agree = (TextView) OrderTest.row(list, 4).findViewById(R.id.btn_ordereturn_agree);
		assertEquals(afterSale.getString(R.string.orderreturn_agreemoney), agree.getText().toString());
		agree.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("退款金额￥27.00", ((TextView) dialog.findViewById(R.id.tv_dialog_returnmoney)).getText().toString());
		assertEquals("账户余额：128.50元", ((TextView) dialog.findViewById(R.id.tv_dialog_blance)).getText().toString());
		// Submitting before a return type is chosen only shows the orderreturn_choose_type toast.
		dialog.findViewById(R.id.refund_dialog_left).performClick();
		assertEquals(afterSale.getString(R.string.orderreturn_choose_type), ShadowToast.getTextOfLatestToast());

		dialog.findViewById(R.id.rb_returngoods).performClick();
		dialog.findViewById(R.id.tv_dialog_returnmoney_selectaddress).performClick();
		// The address field starts the picker for a result. The test builds the picker from that
		// same intent, picks its only address, and passes the picker's result intent back through
		// receiveResult. receiveResult matches the request to that intent and calls the after-sale
		// activity's onActivityResult, which writes the address into the dialog.
		Intent pick = shadowOf(afterSale).getNextStartedActivityForResult().intent;
		AdressReceiveActivity picker = Robolectric.buildActivity(AdressReceiveActivity.class, pick).setup().get();
		ListView addresses = (ListView) picker.findViewById(R.id.lv_adress);
		waitUntil(() -> addresses.getAdapter().getCount() == 1);
		addresses.performItemClick(null, 0, 0);
		// Picking an address must finish the picker.
		assertTrue(picker.isFinishing());
		shadowOf(afterSale).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		assertEquals("广东省深圳市南山区科技园路1号",
				((TextView) dialog.findViewById(R.id.tv_dialog_returnmoney_selectaddress)).getText().toString());

		// With a type and an address set, the left button submits, and row 4 moves to waiting for
		// the buyer to send the goods back.
		dialog.findViewById(R.id.refund_dialog_left).performClick();
		waitForStatus(4, "等待买家寄回货品");
	}
}
