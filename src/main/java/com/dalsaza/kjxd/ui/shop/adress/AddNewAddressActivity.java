/*
 * Collects a new delivery address, checks it, submits it to the server, and hands the server's
 * updated address list back to the caller. The caller must pass an int extra "isDefault"; zero
 * makes the new address the default. Tapping the area row opens SelectLocationActivity, whose
 * result fills the province, city and district names and codes that the submit call sends. The
 * save button runs checkInput, which reads the inputs and passes them to submitAddress. The HTTP
 * callbacks then either finish with RESULT_OK and an "addressList" extra, or re-enable the button.
 */
package com.dalsaza.kjxd.ui.shop.adress;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.Address;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.AddAddressResponseEntity;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.util.PriceUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.List;

/**
 * 添加新的收货地址
 */
public class AddNewAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled from the inputs each time save is pressed, so these hold the last values checked
     * rather than the live text.
     */
    private String                   receiverName    = "";         //收货人
    private String                   phone           = "";          //手机号
    private String                   detailAddress   = "";          //详细地址
    private String                   postcode        = "";          //邮政编码
    private String                   areaInfo        = "";          //省市详细地址，用与显示“省市区”


    /**
     * These names and codes stay empty until a location result arrives in onActivityResult;
     * submitAddress sends the three codes as they are at that moment.
     */
    private String                   provinceName    = "";         //省
    private String                   provinceCode    = "";        //省代号，添加地址时候需要
    private String                   cityName        = "";         //市
    private String                   cityCode        = "";        //市代号，添加地址时候需要
    private String                   district        = "";         //区
    private String                   districtId      = "";            //区代号，提交地址时候需要


    private EditText                 receiverNameInput;            //收货人输入框
    private EditText                 phoneInput;                   //手机号输入框
    private EditText                 addressInput;                 //地址输入框
    private EditText                 postcodeInput;                //邮政编码输入框
    private TextView                 areaInfoText;                  //省市区地址
    private LinearLayout             areaInfoLayout;                //选择地区
    /**
     * Sent to the server as a string flag; initViews sets it from the caller's extra before any
     * submit can happen.
     */
    private String                   isDefault       = "0";         //是否为默认地址，0为不默认，1为默认

    @Override
    public void initView() {

        setContentView(R.layout.activity_addnewaddress);
        setTitle(R.string.address_addnewaddress);
        setLeftButtonIcon(R.drawable.icon_base_return);
        setRightButtonText(R.string.address_save);
    }

    @Override
    public void initViews() {

        receiverNameInput = (EditText) findViewById(R.id.et_addnewaddress_name);
        phoneInput = (EditText) findViewById(R.id.et_addnewaddress_phone);
        addressInput = (EditText) findViewById(R.id.et_addnewaddress_address);
        postcodeInput = (EditText) findViewById(R.id.et_addnewaddress_postcode);
        areaInfoText = (TextView) findViewById(R.id.tv_addnewaddress_areainfo);
        areaInfoLayout = (LinearLayout) findViewById(R.id.ll_addnewaddress_areainfo);

        // getExtras() is used without a null check, so every caller has to attach a bundle. A
        // count of zero means the caller had no addresses, so this one becomes the default: 0
        // gives "1", while 3 gives "0".
        int deault = getIntent().getExtras().getInt("isDefault");
        if (deault == 0) {
            isDefault = "1";
        } else {
            isDefault = "0";
        }

    }

    @Override
    protected void onRightButtonClick(View view) {
        super.onRightButtonClick(view);

        MobclickAgent.onEvent(getApplicationContext(), "1471");
        // checkInput returns true only once a request has been sent, so the button stays disabled
        // until an HTTP callback enables it again; after a validation failure it stays enabled for
        // another try.
        if (checkInput()) {
            view.setEnabled(false);
        } else {
            view.setEnabled(true);
        }
    }

    private boolean checkInput() {

        receiverName = receiverNameInput.getText().toString();
        phone = phoneInput.getText().toString();
        detailAddress = addressInput.getText().toString();
        postcode = postcodeInput.getText().toString();
        // The area text, not a code, is what gets checked for emptiness; it becomes non-empty only
        // after a selection has been shown.
        areaInfo = areaInfoText.getText().toString();

        return submitAddress(receiverName, areaInfo, detailAddress, phone, postcode);
    }

    @Override
    public void bindListeners() {

        areaInfoLayout.setOnClickListener(this);
    }

    @Override
    public void loadData() {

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
            case R.id.ll_addnewaddress_areainfo:

                MobclickAgent.onEvent(getApplicationContext(), "1474");
                Intent areaSelectIntent = new Intent(AddNewAddressActivity.this, SelectLocationActivity.class);
                // Request code 0x6 is 6, the case that onActivityResult matches.
                startActivityForResult(areaSelectIntent, 0x6);
                break;

            default:
                break;
        }
    }

    /**
     * 提交地址信息
     *
     * @return 地址信息是否都填写完整
     */
    public boolean submitAddress(String receiverName, String districtCode, String address, String phoneNum, String postcode) {

        boolean isFinish = false;
        // Checks run in a fixed order and only the first failure shows a toast: name, phone, area,
        // detail address, then phone format. Each value is trimmed before the check, so blank-only
        // input counts as empty, but the name, phone and address are still sent untrimmed. Here
        // districtCode is the area text that checkInput passes in.
        if ("".equals(receiverName.trim())) {
            ToastUtil.showToast(getApplicationContext(), "收件人不能为空");
        } else if ("".equals(phoneNum.trim())) {
            ToastUtil.showToast(getApplicationContext(), "手机号不能为空");
        } else if ("".equals(districtCode.trim())) {
            ToastUtil.showToast(getApplicationContext(), "省市区不能为空");
        } else if ("".equals(address.trim())) {
            ToastUtil.showToast(getApplicationContext(), "详细地址不能为空");
        } else if (!PriceUtil.isPhoneNumber(phoneNum.trim())) {
            ToastUtil.showToast(getApplicationContext(), "请输入正确的手机号");
        } else {

            // An empty postcode is sent as an empty string; otherwise it is also stored in the
            // field.
            String zipCode = "";
            if (!TextUtils.isEmpty(postcode)) {
                this.postcode = postcode;
                zipCode = postcode;
            }

            // Disabling the button before the request stops a second tap from sending a duplicate
            // add while the first one is pending.
            getRightButton().setEnabled(false);
            ApiClient.addAddress(getApplicationContext(), this, receiverName, phoneNum, provinceCode, cityCode, districtId, address, zipCode, isDefault);
            isFinish = true;
        }
        return isFinish;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 6:
                // 获取地址
                if (resultCode == RESULT_OK) {
                    // data is read without a null check, so the location screen must attach extras
                    // whenever it reports RESULT_OK.
                    Bundle bundle = data.getExtras();
                    provinceName = bundle.getString("provinceName");
                    provinceCode = bundle.getString("provinceCode");
                    districtId = bundle.getString("districtId");
                    cityName = bundle.getString("cityName");
                    cityCode = bundle.getString("cityCode");
                    district = bundle.getString("district");
                    // 显示选中地址信息 ：省市区
                    areaInfo = provinceName + cityName + district;
                    // The names are joined with no separator, so "P", "C" and "D" show as "PCD";
                    // submitAddress later checks this text for emptiness.
                    areaInfoText.setText(areaInfo);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity httpContext) {

        super.onHttpRequestSuccess(url, httpContext);

        // Only the add-address URL is handled here; responses for any other URL go straight to
        // re-enabling the button.
        if ("http://api.store.example/mob/entry/addAddress".equals(url)) {

            // 添加地址成功
            if (httpContext.code == 1) {

                // The response carries the user's whole address list after the add, not just the
                // new entry.
                AddAddressResponseEntity responseEntity = (AddAddressResponseEntity) httpContext.responseVo;
                List<Address> addressList = responseEntity.getAddress();

                // A one-element list means the added address is the user's only one, so the flag
                // is set to default; any other size clears it.
                if ((addressList != null) && (addressList.size() == 1)) {
                    isDefault = "1";
                } else {
                    isDefault = "0";
                }

                Intent intent = new Intent();
                // The list goes back as a Serializable extra under "addressList", which both
                // caller screens read after RESULT_OK. An empty or missing list keeps the screen
                // open and shows a retry toast.
                if ((addressList != null) && (addressList.size() != 0)) {
                    intent.putExtra("addressList", (Serializable) addressList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showToast(getApplicationContext(), "保存地址失敗，请重试");
                }
            }
        }

        // Runs for every success callback, including a code other than 1, so the user can retry
        // after a rejected save.
        getRightButton().setEnabled(true);
    }

    @Override
    public void onHttpRequestFailed(String url, HttpContextEntity httpContext) {

        super.onHttpRequestFailed(url, httpContext);
        // Also re-enabled on failure, so a network error does not leave the save button disabled.
        getRightButton().setEnabled(true);
    }

}
