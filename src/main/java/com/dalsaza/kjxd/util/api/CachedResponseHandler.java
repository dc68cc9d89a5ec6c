/*
 * Handles the response of a request started by HttpRequestManager.requestWithOptions and, when the
 * options enable cache mode, keeps a stored copy of each body. On success it first checks the
 * manager's shared cancelled flag. In cache mode it then compares the new body with the stored
 * one, so an unchanged body ends the request without re-parsing. Otherwise it parses the body with
 * the manager's Gson into the given response class and reports through notifyResult. On failure it
 * applies the toast and timeout options and, with useCache, falls back to the stored body through
 * loadFromCache. All results are written into the HttpContextEntity handed to the callback.
 */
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
    private final Context context;
    private final String url;
    private final BaseRequestEntity requestVo;
    private final Class<? extends BaseResponseEntity> responseClass;
    private final boolean useCache;

    CachedResponseHandler(HttpRequestManager client, Context context, GoodsApiCallback callback,
                          HttpContextEntity entity, RequestOptionsEntity options, String url,
                          BaseRequestEntity requestVo, Class<? extends BaseResponseEntity> responseClass, boolean useCache) {
        super(context);
        this.client = client;
        this.callback = callback;
        this.entity = entity;
        this.options = options;
        this.context = context;
        this.url = url;
        this.requestVo = requestVo;
        this.responseClass = responseClass;
        this.useCache = useCache;
    }

    @Override
    public void onSuccess(int statusCode, String responseContent) {
        // cancelled is one manager-wide flag, so a cancel() made before this response arrived
        // yields only onHttpRequestCancel. No success, failed or complete callback follows.
        if(client.cancelled) {
            client.requesting = false;
            callback.onHttpRequestCancel(entity.apiUrl, entity);
        } else {
            // A null body leads to no callback at all from this method.
            if(responseContent != null) {
                if(options.isCacheQuestOption()) {
                    // 缓存模式3记录请求时间，模式4保存响应内容
                    CacheStore.getInstance(3, context).put(url, String.valueOf(System.currentTimeMillis()));
                    // The key is the URL plus the request tag, so one endpoint called with
                    // different tags keeps separate bodies. Store 3 above is keyed by the URL
                    // alone.
                    String cachedContent = CacheStore.getInstance(4, context).get(url + requestVo.tag);
                    if(cachedContent == null || "".equals(cachedContent)) {
                        CacheStore.getInstance(4, context).put(url + requestVo.tag, responseContent);
                    } else {
                        // When isCache was set, requestWithOptions already delivered the stored
                        // body before posting. An identical body therefore ends with only
                        // onHttpRequestComplete(true), and entity.responseVo is not set here.
                        if(cachedContent.equals(responseContent)) {
                            client.requesting = false;
                            callback.onHttpRequestComplete(true, entity.apiUrl, entity);
                            return;
                        }
                        CacheStore.getInstance(4, context).put(url + requestVo.tag, responseContent);
                    }
                }
                entity.responseContent = responseContent;
                // Any parse problem is reported as a conversion-error failure. That includes Gson
                // returning null for a blank body and the NullPointerException that getResultCode
                // then throws.
                try {
                    entity.responseVo = client.gson.fromJson(entity.responseContent,
                            responseClass);
                    entity.code = entity.responseVo.getResultCode();
                } catch (Exception e) {
                    entity.message = client.getErrorMessage(context, HttpRequestManager.conversionErrorType);
                    client.notifyResult(false, entity, callback);
                    return;
                }

                if(entity.requestVo != null && entity.responseVo != null) {
                    entity.responseVo.setTag(entity.requestVo.tag);
                }

                int resultCode = entity.code;
                // With errorToast, a result code of 0 shows and stores the generic server-error
                // text. Any other code stores the server's own result message with no toast.
                // Without errorToast, entity.message is left as it was.
                if(options.errorToast) {
                    String message;
                    if(resultCode == 0) {
                        message = client.getErrorMessage(context, HttpRequestManager.errorType);
                        ToastUtil.showToast(context, message);
                    } else {
                        message = entity.responseVo.getResultMessage();
                    }
                    entity.message = message;
                }
                // Reported as success whenever parsing worked, even for result code 0, so callers
                // read entity.code for the server's outcome.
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
            // Code 0 marks a transport failure unless the timeout branch below replaces it.
            entity.code = 0;

            if(options != null) {
                if(options.timeOutToast && content == null) {
                    entity.message = client.getErrorMessage(context, HttpRequestManager.poorNetworkType);
                }

                // Example: with timeOutToast set and no response content, the entity ends with
                // CODE_TIMEOUT and the poor-network message, and one toast is shown. The
                // errorToast toast is skipped because it sits in the else-if.
                if(options.timeOutToast && content == null) {
                    entity.code = HttpContextEntity.CODE_TIMEOUT;
                    ToastUtil.showToast(context, client.getErrorMessage(context, HttpRequestManager.poorNetworkType));
                } else if(options.errorToast) {
                    String message = client.getErrorMessage(context, HttpRequestManager.errorType);
                    ToastUtil.showToast(context, message);
                }
            }

            // With useCache, a stored body that exists and parses is delivered as a success.
            // Without useCache the callback gets only onHttpRequestComplete(false), never
            // onHttpRequestFailed.
            if(options.isCacheQuestOption()) {
                if(useCache) {
                    client.loadFromCache(context, url, requestVo, options, responseClass, entity, callback);
                } else {
                    callback.onHttpRequestComplete(false, entity.apiUrl, entity);
                }
            } else {
                client.notifyResult(false, entity, callback);
            }
        }
    }
}
