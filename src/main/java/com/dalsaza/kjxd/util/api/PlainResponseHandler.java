/*
 * Handles the response of HttpRequestManager.upload. It honours the manager's cancelled flag,
 * parses the body with the manager's Gson into the requested class, copies the request tag onto
 * the result and reports through notifyResult. It has no cache handling and shows no toasts. A
 * failure leaves entity.message untouched and sets code 0.
 */
package com.dalsaza.kjxd.util.api;

import android.content.Context;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.responseentity.BaseResponseEntity;

class PlainResponseHandler extends TimedResponseHandler {
    final HttpRequestManager client;
    private final HttpContextEntity entity;
    private final GoodsApiCallback callback;
    private final Class<? extends BaseResponseEntity> responseClass;
    private final Context context;

    PlainResponseHandler(HttpRequestManager client, Context context, GoodsApiCallback callback,
                         HttpContextEntity entity, Class<? extends BaseResponseEntity> responseClass) {
        super(context);
        this.client = client;
        this.callback = callback;
        this.entity = entity;
        this.responseClass = responseClass;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, String responseContent) {
        if(client.cancelled) {
            client.requesting = false;
            callback.onHttpRequestCancel(entity.apiUrl, entity);
        } else {
            entity.responseContent = responseContent;
            // A null or blank body makes Gson return null. The NullPointerException from
            // getResultCode is caught below and reported as a conversion error.
            try {
                entity.responseVo = client.gson.fromJson(entity.responseContent, responseClass);
                entity.code = entity.responseVo.getResultCode();
            } catch (Exception e) {
                entity.message = client.getErrorMessage(context, HttpRequestManager.conversionErrorType);
                client.notifyResult(false, entity, callback);
                return;
            }

            if(entity.requestVo != null && entity.responseVo != null) {
                entity.responseVo.setTag(entity.requestVo.tag);
            }

            // Success means only that the body parsed; entity.code still carries the server result
            // code to check.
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
