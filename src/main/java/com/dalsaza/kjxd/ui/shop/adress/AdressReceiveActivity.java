/*
 * Lets the user pick or manage a delivery address from a swipe-menu list, and marks the address
 * whose code came in the "addressCode" extra as selected. loadData fetches the list, and the
 * success callback fills the list the adapter was built over. onLoadComplete installs the swipe
 * menu, and menu index 0 opens a confirm dialog for deleting the swiped address. Adding goes
 * through AddNewAddressActivity with request code 0, while results for request code 555 bring back
 * lists after a delete or an edit. Returned lists and delete responses replace the shown entries
 * through updateAddressList, which also toggles the no-address view and attaches the adapter
 * listener.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.ReceiveAddressAdapter;
import com.dalsaza.kjxd.bean.Address;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.AddressListResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.DeleteAddressResponseEntity;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.RefundDialog;
import com.dalsaza.kjxd.ui.view.paginationListView.HmlBaseView;
import com.dalsaza.kjxd.ui.view.swipeListView.SwipeMenu;
import com.dalsaza.kjxd.ui.view.swipeListView.SwipeMenuListView;
import com.dalsaza.kjxd.util.LogUtil;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收货地址管理页
 */
public class AdressReceiveActivity extends BaseActivity implements View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * Backs the adapter; it is cleared and refilled in place, so the adapter sees changes without
     * being rebuilt.
     */
    List<Address>               addressList;
    private SwipeMenuListView   addressListView;
    private Button              addButton;
    private View                noAddressView;
    private HmlBaseView         pageView;
    ReceiveAddressAdapter       addressAdapter;
    /**
     * Null until a load returns addresses or updateAddressList first shows a non-empty list.
     */
    private ReceiveAddressAdapter.AdapterListener adapterListener;
    /**
     * A new dialog is built for each swipe delete; the delete response handler dismisses it when
     * the server reports success.
     */
    RefundDialog                deleteDialog;

    @Override
    public void initView() {
        setContentView(R.layout.activity_adress);
        super.initBaseView();

        setLeftButtonIcon(R.drawable.icon_base_return);
        setRightButtonText(R.string.adress_add);
        setTitle(R.string.adress_check);
        pageView = (HmlBaseView) findViewById(R.id.hbv_adress);

        addressListView = (SwipeMenuListView) findViewById(R.id.lv_adress);

        noAddressView = findViewById(R.id.no_address);
        addButton = (Button) noAddressView.findViewById(R.id.add_address);
        addressList = new ArrayList<>();
        addressAdapter = new ReceiveAddressAdapter(getApplicationContext(), addressList);
        addressListView.setAdapter(addressAdapter);

        // May be null when the caller passes no code; the adapter receives the value as it is.
        String addressCode = getIntent().getStringExtra("addressCode");
        addressAdapter.setSelectedAddressCode(addressCode);// 将选中的地址进行记录
    }

    @Override
    public void bindListeners() {
        addButton.setOnClickListener(this);
        addressListView.setOnItemClickListener(new ReceiveAddressItemClickListener(this));
        addressListView.setOnMenuItemClickListener(this);
        pageView.setNoNetClickListener(new ReceiveAddressNoNetClickListener(this));
    }

    @Override
    protected void onRightButtonClick(View view) {
        super.onRightButtonClick(view);

        MobclickAgent.onEvent(getApplicationContext(),
                "1467");
        Intent addIntent = new Intent(AdressReceiveActivity.this, AddNewAddressActivity.class);
        Bundle bundle = new Bundle();
        // The current address count goes out as "isDefault", and zero makes the new address the
        // default: an empty list sends 0, five addresses send 5.
        if (addressList == null || addressList.size() == 0) {
            bundle.putInt("isDefault", 0);
        } else {
            bundle.putInt("isDefault", addressList.size());
        }
        addIntent.putExtras(bundle);
        // Request code 0 is the add case in onActivityResult.
        startActivityForResult(addIntent, 0);
    }

    @Override
    public void loadData() {
        // When offline, the request is skipped and both a server-error toast and the no-net view
        // appear.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ApiClient.getAddressList(getApplicationContext(), this);
            pageView.showLoading(true);
            pageView.showNoNet(false);
        } else {
            ToastUtil.showToast(getApplicationContext(),
                    getString(R.string.string_global_message_server_error));
            pageView.showNoNet(true);
        }
    }

    @Override
    public void onServerError() {

    }

    @Override
    public void onLoadComplete() {
        // onMenuItemClick treats menu index 0 as the delete action.
        ReceiveAddressMenuCreator creator = new ReceiveAddressMenuCreator(this);

        addressListView.setMenuCreator(creator);
    }

    /**
     * A null or empty argument empties the entries and shows the empty view.
     * Otherwise the entries are replaced and the listener is attached again.
     */
    private void updateAddressList(List<? extends Address> address, BaseAdapter adapter) {
        if ((address == null) || (address.size() == 0)) {
            addressList.clear();
            addressAdapter.notifyDataSetChanged();
            noAddressView.setVisibility(View.VISIBLE);
        } else {
            // The list is cleared before copying, so address must not be the backing list itself,
            // or the copy would add nothing.
            addressList.clear();
            noAddressView.setVisibility(View.GONE);
            addressList.addAll(address);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // a first load without addresses made no listener
            if (adapterListener == null) {
                adapterListener = new ReceiveAddressAdapterListener(this);
            }
            addressAdapter.setListener(adapterListener);
        }
    }

    @Override
    public boolean onMenuItemClick(int position,
            SwipeMenu menu, int index) {

        // Only menu index 0 is handled; every index leads to a return of false.
        switch (index) {
            case 0:
                /* 删除收货人地址 */
                MobclickAgent.onEvent(getApplicationContext(), "1468");
                // position indexes the backing list, which assumes the list matches the rows on
                // screen.
                if (addressList != null && addressList.size() > 0) {
                    // The code is captured before the dialog opens, so the confirm listener
                    // deletes the address that was swiped even if the list changes while the
                    // dialog is up.
                    final String addressCode = addressList.get(position).getAddressCode();

                    View deleteAddressView = LayoutInflater
                            .from(getApplicationContext()).inflate(R.layout.dialog_delete_address, null, false);

                    deleteDialog = new RefundDialog(this);
                    deleteDialog.setContentLayout(deleteAddressView);
                    deleteDialog.setLeftText("取消");
                    // Back presses and outside touches cannot close the dialog; it closes only
                    // through explicit dismiss calls, such as the one after a successful delete.
                    deleteDialog.setCanceledOnTouchOutside(false);
                    deleteDialog.setCancelable(false);
                    deleteDialog.setLeftClickListener(new DeleteAddressCancelListener(this));

                    deleteDialog.setRightText("确认");
                    deleteDialog.setRightClickListener(new DeleteAddressConfirmListener(this, addressCode));
                    noAddressView.setVisibility(View.GONE);
                    deleteDialog.show();
                }

                break;
        }

        return false;
    }

    final int dpToPx(int dp) {
        // Scales by the display density and truncates: 10 dp at density 1.5 gives 15 px, and 3 dp
        // at 1.5 gives 4 px, cut down from 4.5.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_address:
                // Same as the right button but without the analytics event; both use request code
                // 0.
                Intent addIntent = new Intent(AdressReceiveActivity.this, AddNewAddressActivity.class);
                Bundle bundle = new Bundle();
                if (addressList == null || addressList.size() == 0) {
                    bundle.putInt("isDefault", 0);
                } else {
                    bundle.putInt("isDefault", addressList.size());
                }
                addIntent.putExtras(bundle);
                startActivityForResult(addIntent, 0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 0:
                // 从添加地址界面返回，刷新listview
                if (resultCode == RESULT_OK) {
                    Serializable listResult = data
                            .getSerializableExtra("addressList");
                    // A missing extra on an OK result is reported as a failed add. An empty list
                    // is ignored and leaves the current entries.
                    if (listResult != null) {
                        @SuppressWarnings("unchecked")
                        List<Address> addressList = new ArrayList<>((List<Address>) listResult);
                        if (addressList != null && addressList.size() > 0) {
                            updateAddressList(addressList, addressAdapter);
                            noAddressView.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtil.showToast(getApplicationContext(), "添加失败");
                    }
                }
                break;
            // Request 555 covers two outcomes: result code 3 brings the remaining list under
            // "deleteList", and RESULT_OK brings an edited list under "editAddressList".
            case 555:

                if (resultCode == 0x03) {
                    // 删除地址后返回，刷新listview
                    Serializable listResult = data.getSerializableExtra("deleteList");
                    if (listResult != null) {
                        @SuppressWarnings("unchecked")
                        List<Address> addressList = new ArrayList<>((List<Address>) listResult);
                        updateAddressList(addressList, addressAdapter);
                    }
                } else if (resultCode == RESULT_OK) {

                    Serializable listResult = data.getSerializableExtra("editAddressList");
                    if (listResult != null) {

                        @SuppressWarnings("unchecked")
                        List<Address> addressList = new ArrayList<>((List<Address>) listResult);
                        updateAddressList(addressList, addressAdapter);
                    }

                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity httpContext) {
        super.onHttpRequestSuccess(url, httpContext);

        if ("http://api.store.example/mob/entry/getAddressList".equals(url)) {
            LogUtil.log("httpContext.code" + httpContext.code);
            // Any other server code shows the no-address view.
            if (httpContext.code == 1) {

                pageView.showLoading(false);

                AddressListResponseEntity responseEntity = (AddressListResponseEntity) httpContext
                        .getResponseVo();
                // Adds to the current entries rather than replacing them.
                addressList.addAll(responseEntity.getAddress());

                if (addressList == null || addressList.size() == 0) {
                    getRightButton().setVisibility(View.GONE);
                    noAddressView.setVisibility(View.VISIBLE);
                } else {
                    getRightButton().setVisibility(View.VISIBLE);
                    noAddressView.setVisibility(View.GONE);

                    addressAdapter.notifyDataSetChanged();

                    // The adapter listener is created after a successful load that returns
                    // addresses, and it is attached then.
                    adapterListener = new ReceiveAddressAdapterListener(this);
                    addressAdapter.setListener(adapterListener);
                }
            } else {
                noAddressView.setVisibility(View.VISIBLE);
            }
        }

        // Only code 1 is handled: the remaining addresses replace the list, the dialog closes and
        // the server's message is shown as a toast. Any other code leaves the dialog open.
        if ("http://api.store.example/mob/entry/deleteAddress".equals(url)) {
            if (httpContext.code == 1) {
                DeleteAddressResponseEntity deleteAddressResponseEntity = (DeleteAddressResponseEntity) httpContext
                        .getResponseVo();
                List<Address> deletedList = deleteAddressResponseEntity
                        .getAddress();
                if ((deletedList == null) || (deletedList.size() == 0)) {
                    updateAddressList(deletedList, addressAdapter);
                    noAddressView.setVisibility(View.VISIBLE);
                    deleteDialog.dismiss();
                } else {
                    noAddressView.setVisibility(View.GONE);
                    updateAddressList(deletedList, addressAdapter);
                    deleteDialog.dismiss();
                }

                ToastUtil.showToast(getApplicationContext(), httpContext.message);
            }
        }

    }

    @Override
    public void onHttpRequestFailed(String url, HttpContextEntity httpContext) {

        super.onHttpRequestFailed(url, httpContext);

        // Only a failed list fetch shows the no-net view; a failed delete leaves the confirm
        // dialog open.
        if ("http://api.store.example/mob/entry/getAddressList".equals(url)) {
            pageView.showNoNet(true);
        }
    }
}
