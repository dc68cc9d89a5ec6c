package com.dalsaza.kjxd.util.api;

import android.content.Context;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.BaseResponseEntity;

class PlainResponseHandler extends TimedResponseHandler {
    final HttpRequestManager client;
    private final HttpContextEntity entity;
    private final GoodsApiCallback callback;
    private final Class responseClass;
    private final Context context3;

    PlainResponseHandler(HttpRequestManager httpreqclient, Context context, GoodsApiCallback callback,
                         HttpContextEntity entity, Class<? extends BaseResponseEntity> responseClass, Context context1) {
        super(context);
        client = httpreqclient;
        this.callback = callback;
        this.entity = entity;
        this.responseClass = responseClass;
        this.context3 = context1;
    }

    @Override
    public void onSuccess(int statusCode, String responseContent) {
        if(client.cancelled) {
            client.requesting = false;
            callback.onHttpRequestCancel(entity.apiUrl, entity);
        } else {
            entity.responseContent = responseContent;
            try {
                entity.responseVo = (BaseResponseEntity) client.gson.fromJson(entity.responseContent, responseClass);
                entity.code = entity.responseVo.getResultCode();
            } catch (Exception e) {
                entity.message = client.getErrorMessage(context3, 4);
                client.notifyResult(false, entity, callback);
                return;
            }

            if(entity.requestVo != null && entity.responseVo != null) {
                entity.responseVo.setTag(entity.requestVo.tag);
            }

            client.notifyResult(true, entity, callback);
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(client.cancelled) {
            client.requesting = false;
            callback.onHttpRequestCancel(entity.apiUrl, entity);
        } else {
            entity.code = 0;
            client.notifyResult(false, entity, callback);
        }
    }
}
