/*
 * Shows the user's delivery addresses in a paging list and keeps that list in step with the server
 * and with the add screen. loadData fetches the list and the HTTP success callback fills it.
 * Delete and change responses, and lists returned by other screens, then replace its contents
 * through updateAddressList. The right button and the empty view swap visibility with the list:
 * the button shows only when addresses exist, and the empty view's own add button covers the case
 * with none.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.adapter.AddressAdapter;
import com.dalsaza.kjxd.adapter.BaseListAdapter;
import com.dalsaza.kjxd.bean.Address;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.AddressListResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.ChangeAddressResponseEntity;
import com.dalsaza.kjxd.bean.responseentity.DeleteAddressResponseEntity;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.view.RefundDialog;
import com.dalsaza.kjxd.ui.view.paginationListView.PaginationListView;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理界面
 */
public class AddressManagerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created once in initView and handed to the adapter. It is changed in place and not
     * reassigned, so the adapter keeps seeing the current entries.
     */
    private List<Address>            addressList;         //收货地址列表
    private PaginationListView addressListView;        //收货地址显示列表
    private View                     emptyView;            //没有收货地址时候显示的提示信息
    RefundDialog                     loadingDialog;

    private AddressAdapter           addressAdapter;      //收货地址显示列表的适配器
    /**
     * Built in bindListeners but attached to the adapter only once the list holds at least one
     * address.
     */
    private AddressAdapter.AddressActionListener adapterListener;       //收货地址显示列表适配器的监听器
    /**
     * Hold the most recent change and delete responses; updateAddressList copies them into the
     * shown list.
     */
    private List<Address>            changedList;         //编辑之后收货地址
    private List<Address>            deletedList;          //删除之后的收货地址
    private Button                   addButton;           //添加新地址的按钮

    @Override
    public void initView() {

        setContentView(R.layout.activity_addressmanager);
        setTitle(R.string.address_manager);
        setLeftButtonIcon(R.drawable.icon_base_return);
        setRightButtonText(R.string.adress_add);

        emptyView = findViewById(R.id.in_no_address);
        addressListView = (PaginationListView) findViewById(R.id.plv_address_manager);
        addButton = (Button) emptyView.findViewById(R.id.add_address);

        addressList = new ArrayList<Address>();
        addressAdapter = new AddressAdapter(getApplicationContext(), addressList);
        addressListView.setAdapter(addressAdapter);

        // Hidden until a load finds addresses; with none, the empty view's button is the way to
        // add one.
        getRightButton().setVisibility(View.GONE);
    }

    @Override
    protected void onRightButtonClick(View view) {
        super.onRightButtonClick(view);

        MobclickAgent.onEvent(getApplicationContext(), "1485");
        Intent addAddressIntent = createAddIntent();
        startActivityForResult(addAddressIntent, 0x8);
    }

    @Override
    public void bindListeners() {

        addButton.setOnClickListener(this);
        addressListView.setNoNetClickListener(new AddressManagerNoNetClickListener(this));

        adapterListener = new AddressManagerAdapterListener(this);
    }

    @Override
    public void loadData() {

        // With no network the request is not sent and the no-net view is shown instead.
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            addressListView.showLoading(true);
            ApiClient.getAddressList(getApplicationContext(), this);
            addressListView.showNoNet(false);
        } else {
            addressListView.showNoNet(true);
        }
    }

    @Override
    public void onServerError() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.add_address:
                // Uses the same intent and request code as the right button, so both paths return
                // through case 0x08.
                Intent addAddressIntent = createAddIntent();
                startActivityForResult(addAddressIntent, 0x8);
                break;

            default:
                break;
        }
    }

    /**
     * 创建一个添加新地址的intent
     */
    private Intent createAddIntent() {
        Intent addAddressIntent = new Intent();
        addAddressIntent.setClass(AddressManagerActivity.this, AddNewAddressActivity.class);
        Bundle bundle = new Bundle();
        // The current address count is passed as "isDefault", and AddNewAddressActivity treats
        // zero as "make default". An empty list sends 0 and the new address becomes the default;
        // two addresses send 2 and it does not.
        if (addressList == null || addressList.size() == 0) {
            bundle.putInt("isDefault", 0);
        } else {
            bundle.putInt("isDefault", addressList.size());
        }
        addAddressIntent.putExtras(bundle);
        return addAddressIntent;
    }

    /**
     * Clears the activity's list before copying from the argument, so the argument must be a
     * different list: passing the backing list itself would empty it first. A null or empty
     * argument leaves the list empty, hides the right button and shows the empty view. Otherwise
     * the entries are shown, the right button appears and the adapter listener is attached.
     */
    private void updateAddressList(List<Address> addressList, BaseListAdapter<Address> adapter) {

        this.addressList.clear();//首先清空已有的列表
        if ((addressList != null) && (addressList.size() != 0)) { //将新收到的地址列表更新到listview中

            getRightButton().setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            this.addressList.addAll(addressList);
            addressAdapter.notifyDataSetChanged();
            addressAdapter.setListener(adapterListener);
        } else { // 没有更新则说明没有地址，此时要显示提示视图
            addressAdapter.notifyDataSetChanged();
            getRightButton().setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 0x08:
                if (resultCode == RESULT_OK) { //添加地址之后将添加后的列表更新到addressList
                    Serializable listResult = data.getSerializableExtra("addressList");
                    if (listResult != null) {
                        // The cast is unchecked; the add screen puts its Address list under
                        // "addressList", and elements of another type would fail only when used.
                        List<Address> addressList = (List<Address>) listResult;
                        updateAddressList(new ArrayList<>(addressList), addressAdapter);
                    }
                }
                break;

            // Edit results arrive under the "editAddressList" key and replace the list the same
            // way.
            case 0x09:
                if (resultCode == RESULT_OK) { // 编辑地址之后将更新列表更新到addressList
                    Serializable listResult = data.getSerializableExtra("editAddressList");
                    if (listResult != null) {
                        List<Address> addressList = (List<Address>) listResult;
                        updateAddressList(new ArrayList<>(addressList), addressAdapter);
                    }
                }

            default:
                break;
        }

        // Checked after the switch, for any request code: a result code of 3 carries the remaining
        // list under "deleteList". data is read without a null check, so a screen returning 3 must
        // attach an intent.
        if (resultCode == 0x03) {//删除一个地址之后，更新listView
            Serializable listResult = data.getSerializableExtra("deleteList");
            if (listResult != null) {
                List<Address> addressList = (List<Address>) listResult;
                updateAddressList(new ArrayList<>(addressList), addressAdapter);
            }
        }
    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity httpContext) {
        super.onHttpRequestSuccess(url, httpContext);

        // Needs both the list URL and a server code of 1; any other code leaves the loading
        // indicator as it is.
        if ("http://api.store.example/mob/entry/getAddressList".equals(url) && httpContext.code == 1) {
            addressListView.showLoading(false);

            //得到收货地址
            AddressListResponseEntity responseEntity = (AddressListResponseEntity) httpContext.getResponseVo();
            // The response is added to whatever the list already holds rather than replacing it.
            addressList.addAll(responseEntity.getAddress());

            addressAdapter.notifyDataSetChanged();
            if (addressList == null || addressList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                getRightButton().setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                getRightButton().setVisibility(View.VISIBLE);
                addressAdapter.setListener(adapterListener);
            }
        }

        // After a delete the server returns the remaining addresses, which replace the shown list;
        // an empty result switches to the empty view.
        if ("http://api.store.example/mob/entry/deleteAddress".equals(url) && httpContext.code == 1) {

            DeleteAddressResponseEntity deleteAddressResponseEntity = (DeleteAddressResponseEntity) httpContext.getResponseVo();
            deletedList = deleteAddressResponseEntity.getAddress();
            if ((deletedList == null) || (deletedList.size() == 0)) {
                updateAddressList(deletedList, addressAdapter);
                getRightButton().setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                getRightButton().setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                updateAddressList(deletedList, addressAdapter);
            }
            loadingDialog.dismiss();
        }

        // The address list from a change response replaces the shown list.
        if ("http://api.store.example/mob/entry/changeAddress".equals(url) && httpContext.code == 1) {

            ChangeAddressResponseEntity response = (ChangeAddressResponseEntity) httpContext.getResponseVo();
            changedList = response.getAddress();
            updateAddressList(changedList, addressAdapter);
        }
    }

    @Override
    public void onHttpRequestFailed(String url, HttpContextEntity httpContext) {
        super.onHttpRequestFailed(url, httpContext);

        // Only a failed list fetch switches to the no-net view; failed delete or change requests
        // leave the screen as it is.
        if ("http://api.store.example/mob/entry/getAddressList".equals(url)) {
            addressListView.showNoNet(true);
        }
    }
}
