package com.dalsaza.kjxd.util.api;

import android.content.Context;

import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.requestentity.BaseRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.RequestOptionsEntity;
import com.dalsaza.kjxd.bean.responseentity.BaseResponseEntity;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.cache.CacheStore;

class CachedResponseHandler extends TimedResponseHandler {
    final HttpRequestManager client;
    private final HttpContextEntity entity;
    private final GoodsApiCallback callback;
    private final RequestOptionsEntity options;
    private final Context context2;
    private final String url;
    private final BaseRequestEntity requestVo;
    private final Class responseClass;
    private final boolean useCache;

    CachedResponseHandler(HttpRequestManager httpreqclient, Context context, GoodsApiCallback callback,
                          HttpContextEntity entity, RequestOptionsEntity options, Context context1, String url,
                          BaseRequestEntity requestVo, Class<? extends BaseResponseEntity> responseClass, boolean useCache) {
        super(context);
        this.client = httpreqclient;
        this.callback = callback;
        this.entity = entity;
        this.options = options;
        this.context2 = context1;
        this.url = url;
        this.requestVo = requestVo;
        this.responseClass = responseClass;
        this.useCache = useCache;
    }

    @Override
    public void onSuccess(int statusCode, String responseContent) {
        if(client.cancelled) {
            client.requesting = false;
            callback.onHttpRequestCancel(entity.apiUrl, entity);
        } else {
            if(responseContent != null) {
                if(options.isCacheQuestOption()) {
                    // 缓存模式3记录请求时间，模式4保存响应内容
                    CacheStore.getInstance(3, context2).put(url, String.valueOf(System.currentTimeMillis()));
                    String defrequsetContent = CacheStore.getInstance(4, context2).get(url + requestVo.tag);
                    if(defrequsetContent == null || "".equals(defrequsetContent)) {
                        CacheStore.getInstance(4, context2).put(url + requestVo.tag, responseContent);
                    } else {
                        if(defrequsetContent.equals(responseContent)) {
                            client.requesting = false;
                            callback.onHttpRequestComplete(true, entity.apiUrl, entity);
                            return;
                        }
                        CacheStore.getInstance(4, context2).put(url + requestVo.tag, responseContent);
                    }
                }
                entity.responseContent = responseContent;
                try {
                    entity.responseVo = (BaseResponseEntity) client.gson.fromJson(entity.responseContent,
                            responseClass);
                    entity.code = entity.responseVo.getResultCode();
                } catch (Exception e) {
                    entity.message = client.getErrorMessage(context2, 4);
                    client.notifyResult(false, entity, callback);
                    return;
                }

                if(entity.requestVo != null && entity.responseVo != null) {
                    entity.responseVo.setTag(entity.requestVo.tag);
                }

                int resultCode = entity.code;
                if(options.errorToast) {
                    String message;
                    if(resultCode == 0) {
                        message = client.getErrorMessage(context2, 3);
                        ToastUtil.showToast(context2, message);
                    } else {
                        message = entity.responseVo.getResultMessage();
                    }
                    entity.message = message;
                }
                client.notifyResult(true, entity, callback);
            }
        }
    }

    @Override
    public void onFailure(Throwable error, String content) {
        if(client.cancelled) {
            client.requesting = false;
            callback.onHttpRequestCancel(entity.apiUrl, entity);
        } else {
            entity.code = 0;

            if(options != null) {
                if(options.timeOutToast && content == null) {
                    entity.message = client.getErrorMessage(context2, 2);
                }

                if(options.timeOutToast && content == null) {
                    entity.code = HttpContextEntity.CODE_TIMEOUT;
                    ToastUtil.showToast(context2, client.getErrorMessage(context2, 2));
                } else if(options.errorToast) {
                    String message = client.getErrorMessage(context2, 3);
                    ToastUtil.showToast(context2, message);
                }
            }

            if(options.isCacheQuestOption()) {
                if(useCache) {
                    client.loadFromCache(context2, url, requestVo, options, responseClass, entity, callback);
                } else {
                    callback.onHttpRequestComplete(false, entity.apiUrl, entity);
                }
            } else {
                client.notifyResult(false, entity, callback);
            }
        }
    }
}
