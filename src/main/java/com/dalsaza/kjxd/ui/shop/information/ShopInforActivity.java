/*
 * Shows the shop profile (name, logo, introduction, phone, WeChat) from the ShopInfoEntity in the
 * launching intent, and sends each row tap to its own editor screen. Editors started for a result
 * return an updated entity, which onActivityResult stores in shopInfo and copies into the matching
 * view. The logo follows a chain: the picture chooser leads to a gallery pick or the
 * request-code-20 result, either one goes through ShareUtil.cropImage, and the 2000 result uploads
 * the file. The upload reply then redraws the logo. imageUri carries the image between these steps
 * and survives state saves.
 */
package com.dalsaza.kjxd.ui.shop.information;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.ShopInfoEntity;
import com.dalsaza.kjxd.bean.responseentity.UpLoadImageEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.ui.frame.BaseActivity;
import com.dalsaza.kjxd.ui.notify.ShopInfoNotifier;
import com.dalsaza.kjxd.ui.shop.adress.AddressManagerActivity;
import com.dalsaza.kjxd.ui.view.dialog.ListDialog;
import com.dalsaza.kjxd.util.ImageLoadUtil;
import com.dalsaza.kjxd.util.ShareUtil;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.api.ApiClient;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：商家的信息编辑
 */
public class ShopInforActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 商店名称
     */
    private TextView shopNameView;
    /**
     * 商店图片LOGO
     */
    private ImageView shopLogoView;
    /**
     * 商店简介
     */
    private TextView introductView;
    /**
     * 商店电话
     */
    private TextView telView;
    /**
     * 微信
     */
    private TextView weixinView;

    /**
     * 商家链接
     */
    private RelativeLayout linkLayout;
    /**
     * 商家名称布局
     */
    private RelativeLayout nameLayout;
    /**
     * 商店简介
     */
    private RelativeLayout introductLayout;
    /**
     * 商店电话
     */
    private LinearLayout telLayout;
    /**
     * 微信
     */
    private RelativeLayout weixinLayout;
    /**
     * 商家LOGO
     */
    private RelativeLayout logLayout;
    /**
     * 地址布局
     */
    private LinearLayout addressLayout;
    /**
     * 个性签名
     */
    private RelativeLayout signatureLayout;

    /**
     * The profile being edited. It is null when the intent carried none, and then refreshView sets
     * only the default logo. Each editor result replaces it with the entity that editor returns.
     */
    private ShopInfoEntity shopInfo;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Results are
     * told apart only by code, so these values must stay distinct from each other and from the 20
     * and 2000 codes handled there.
     */
    private final int requestShopName = 0;// 设置店铺名称
    private final int requestLogo = 1;// 设置店铺LOGO
    private final int requestSignature = 2;// 设置店铺个性签名
    private final int requestIntroduct = 3;// 设置店铺简介
    private final int requestTel = 4;// 设置电话
    private final int requestWeixin = 5; // 设置微信
    private final int requestPickImage = 6; // 选取相册

    @Override
    public void initView() {
        setContentView(R.layout.activity_shop_infor);
        shopNameView = (TextView) findViewById(R.id.tv_shop_name);
        shopLogoView = (ImageView) findViewById(R.id.im_shop_logo);
        introductView = (TextView) findViewById(R.id.tv_shop_introduct);
        telView = (TextView) findViewById(R.id.tv_tel);
        weixinView = (TextView) findViewById(R.id.tv_weixin_num);
        linkLayout = (RelativeLayout) findViewById(R.id.layout_shop_link);
        nameLayout = (RelativeLayout) findViewById(R.id.layout_shop_name);
        introductLayout = (RelativeLayout) findViewById(R.id.layout_shop_introduct);
        telLayout = (LinearLayout) findViewById(R.id.layout_shop_tel);
        weixinLayout = (RelativeLayout) findViewById(R.id.layout_shop_weixin);
        logLayout = (RelativeLayout) findViewById(R.id.layout_shop_log);
        signatureLayout = (RelativeLayout) findViewById(R.id.layout_shop_sinature);
        addressLayout = (LinearLayout) findViewById(R.id.layout_shop_adress);
        // The profile is read under key_shop_infor, the same key every editor receives it under
        // and returns it under.
        shopInfo = (ShopInfoEntity) getIntent().getSerializableExtra("key_shop_infor");
    }

    /**
     * Holds the image between the pick, crop and upload steps. It is saved in onSaveInstanceState
     * and restored below, so it can still be used if the activity is recreated before a result
     * arrives.
     */
    Uri imageUri;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The URI is saved as a String under "uri", so it is read back with getString and
            // parsed again; a missing key leaves imageUri unchanged.
            String uri = savedInstanceState.getString("uri");
            if (uri != null) {
                imageUri = Uri.parse(uri);
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void initExtras() {

    }

    @Override
    public void bindClickListeners() {
        linkLayout.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        introductLayout.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        weixinLayout.setOnClickListener(this);
        signatureLayout.setOnClickListener(this);
        logLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void refreshView() {
        // When shopInfo is null, the text rows keep their layout defaults and only the logo image
        // is set.
        getBackView().setVisibility(View.VISIBLE);
        setTitle(R.string.shop_infor);
        if (shopInfo != null) {
            shopNameView.setText(shopInfo.getShopName());
            introductView.setText(shopInfo.getShopIntroduction());
            telView.setText(shopInfo.getPhone());
            weixinView.setText(shopInfo.getWeixin());
            // Loads the logo from its URL, passing the default avatar drawable as well.
            ImageLoadUtil.loadImage(shopInfo.getShopImgUrl(), shopLogoView, null, R.drawable.icon_default_avatar);
        } else {
            shopLogoView.setImageResource(R.drawable.icon_default_avatar);
        }
    }

    @Override
    public void onClick(View v) {
        // A new Intent is built for each tap. Rows whose shown value can change use
        // startActivityForResult with their request code. Signature, link and address use
        // startActivity, so no result returns from them.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.layout_shop_name:
                MobclickAgent.onEvent(this, "1320");
                intent.setClass(this, ShopNameActivity.class);
                // Each editor gets the current shopInfo under the same key, even when it is null.
                intent.putExtra("key_shop_infor", shopInfo);
                startActivityForResult(intent, requestShopName);
                break;
            case R.id.layout_shop_log:
                MobclickAgent.onEvent(this, "1321");
                showImageChooser();
                break;
            case R.id.layout_shop_introduct:
                intent.setClass(this, ShopIntroductActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                startActivityForResult(intent, requestIntroduct);
                break;
            case R.id.layout_shop_sinature:
                intent.setClass(this, ShopSignatureActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                startActivity(intent);
                break;
            case R.id.layout_shop_link:
                MobclickAgent.onEvent(this, "1323");
                intent.setClass(this, ShopLinkActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                startActivity(intent);
                break;
            case R.id.layout_shop_tel:
                MobclickAgent.onEvent(this, "1324");
                intent.setClass(this, ShopTelActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                startActivityForResult(intent, requestTel);
                break;
            case R.id.layout_shop_weixin: // 微信
                MobclickAgent.onEvent(this, "1325");
                intent.setClass(this, ShopWeixinActivity.class);
                intent.putExtra("key_shop_infor", shopInfo);
                startActivityForResult(intent, requestWeixin);
                break;
            case R.id.layout_shop_adress: // 邮寄地址
                MobclickAgent.onEvent(this, "1491");
                intent.setClass(this, AddressManagerActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled editor or picker leaves shopInfo and the views as
        // they were.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) { // -1
            switch (requestCode) {
                case requestShopName:
                    // A null extra is ignored here, so the previous profile is kept.
                    ShopInfoEntity shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    if (shopInfo != null) {
                        this.shopInfo = shopInfo;
                        shopNameView.setText(shopInfo.getShopName());
                    }
                    break;
                case requestIntroduct:
                    ShopInfoEntity _shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    if (_shopInfo != null) {
                        this.shopInfo = _shopInfo;
                        introductView.setText(_shopInfo.getShopIntroduction());
                    }
                    break;
                case requestSignature:
                    this.shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    break;
                case requestTel:
                    // The phone and WeChat branches replace shopInfo without a null check and then
                    // read from it, so those editors must return the entity.
                    this.shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    telView.setText(this.shopInfo.getPhone());
                    break;
                case requestWeixin:
                    this.shopInfo = (ShopInfoEntity) data.getSerializableExtra("key_shop_infor");
                    weixinView.setText(this.shopInfo.getWeixin());
                    break;

                case requestPickImage: // 从系统相册中选择返回
                    // The gallery returns the picked image's URI in the result data. It is
                    // replaced by the URI that ShareUtil.cropImage returns, called with 150 and
                    // 150.
                    imageUri = data.getData();
                    if (imageUri != null)
                        imageUri = ShareUtil.cropImage(this, imageUri, 150, 150);
                    break;
                case 20: // 照下返回
                    // This result reads no data; it crops whatever imageUri already holds, which
                    // is why imageUri is kept across recreation.
                    if (imageUri != null) {
                        imageUri = ShareUtil.cropImage(this, imageUri, 150, 150);
                    }
                    break;
                case 2000: // 系统改图后返回
                    if (imageUri != null) {
                        // Resolves imageUri to a file by querying its MediaStore DATA column. When
                        // the query gives no cursor, the URI's own path is used instead.
                        try {
                            String[] proj = {MediaStore.Images.Media.DATA};
                            Cursor cursor = getContentResolver().query(imageUri, proj, null, null, null);
                            File file;
                            if (cursor != null) {
                                String imagePath = null;
                                try {
                                    if (cursor.moveToFirst()) {
                                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                                    }
                                } finally {
                                    // Closed in finally so the cursor is released even if the
                                    // column lookup throws.
                                    cursor.close();
                                }
                                file = new File(imagePath);
                            } else {
                                file = new File(imageUri.getPath());
                            }
                            // Uploads the file with "1" and the shop code from LoginHelper,
                            // passing this activity as the callback, so the handlers below show
                            // and hide the loading message.
                            ApiClient.uploadImage(file, null, "1", null, LoginHelper.getShopCode(getApplicationContext()), this, this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the in-progress image URI in string form so the crop or upload step can continue
        // after recreation; nothing is written when there is none.
        if (imageUri != null) {
            outState.putSerializable("uri", imageUri.toString());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 上传更换照片DIALOG
     */
    private void showImageChooser() {
        // Chooser entries come from the picture_phone string array, and PictureOptionClickListener
        // receives both this activity and the dialog.
        String[] array = getResources().getStringArray(R.array.picture_phone);
        List<String> list = Arrays.asList(array);
        final ListDialog dialog = new ListDialog(this, list);// 弹出
        dialog.setOnItemClickListener(new PictureOptionClickListener(this, dialog));// 进行点击事件处理
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears ShopInfoNotifier's listener when the screen is destroyed, so the shared instance
        // holds no listener afterwards.
        ShopInfoNotifier.getInstance().setListener(null);
    }

    @Override
    public void onHttpRequestBegin(String url) {
        super.onHttpRequestBegin(url);
        // Shows the photo-upload loading message at the start of any request that reports to this
        // activity.
        showLoading("正在上传照片。。。。");
    }

    @Override
    public void onHttpRequestSuccess(String url, HttpContextEntity httpContextEntity) {
        super.onHttpRequestSuccess(url, httpContextEntity);
        dismissLoading();
        // A reply code other than 1 shows the server message and returns, so the logo stays
        // unchanged.
        if (httpContextEntity.code != 1) {
            ToastUtil.showToast(this, httpContextEntity.getResponseVo().getResultMessage());
            return;
        }
        if ("http://api.store.example/mob/entry/setImage".equals(url)) {
            if (httpContextEntity.getRequestVo() != null) {
                UpLoadImageEntity uploadImage = (UpLoadImageEntity) httpContextEntity.getResponseVo();
                // Stores the new logo URL in shopInfo, when the screen was given one, so editors
                // opened later receive it.
                if (shopInfo != null) {
                    shopInfo.setShopImgUrl(uploadImage.getImgUrl());
                }
                // The new image is shown from the returned URL whether or not shopInfo exists.
                ImageLoadUtil.displayImage(uploadImage.getImgUrl(), shopLogoView);
            }
        }

    }

    @Override
    public void onHttpRequestFailed(String url, HttpContextEntity httpContextEntity) {
        super.onHttpRequestFailed(url, httpContextEntity);
        // On failure only the loading message is hidden, and the logo view keeps its old image.
        dismissLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, which ends the same page name and pauses the same session.
        MobclickAgent.onPageStart("1032");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("1032");
        MobclickAgent.onPause(this);
    }

}
