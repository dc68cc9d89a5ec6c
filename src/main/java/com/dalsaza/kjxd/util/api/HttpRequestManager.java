/*
 * Sends API calls as encrypted, signed POST requests through one shared AsyncHttpClient and
 * reports each stage to a GoodsApiCallback. requestWithOptions and upload both fill an
 * HttpContextEntity and turn the request object into JSON. buildParams then encrypts and signs it
 * before posting. The response goes to CachedResponseHandler or PlainResponseHandler, which parse
 * it with this class's Gson and finish through notifyResult. In cache mode, bodies are kept in
 * CacheStore under the URL plus the request tag; they are shown before the network call and reused
 * when it fails. The requesting and cancelled flags are single fields on the singleton, shared by
 * every request in flight.
 */
package com.dalsaza.kjxd.util.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalsaza.kjxd.R;
import com.dalsaza.kjxd.bean.HttpContextEntity;
import com.dalsaza.kjxd.bean.requestentity.BaseRequestEntity;
import com.dalsaza.kjxd.bean.requestentity.RequestOptionsEntity;
import com.dalsaza.kjxd.bean.responseentity.BaseResponseEntity;
import com.dalsaza.kjxd.login.LoginHelper;
import com.dalsaza.kjxd.util.ApiSigner;
import com.dalsaza.kjxd.util.NetworkUtil;
import com.dalsaza.kjxd.util.RequestEncryptor;
import com.dalsaza.kjxd.util.ToastUtil;
import com.dalsaza.kjxd.util.cache.CacheStore;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.apache.http.client.protocol.RequestProxyAuthentication;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.NoopUserTokenHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * 口袋橱窗网络中心
 *
 * 
 */
public class HttpRequestManager {

    /**
     * Created on the first getInstance call and then reused, so all callers share one client, one
     * Gson and one pair of status flags.
     */
    private static HttpRequestManager instance;

    /**
     * Selectors for getErrorMessage. The response handlers pass poorNetworkType, errorType and
     * conversionErrorType as well.
     */
    static final int noNetworkType = 1;
    static final int poorNetworkType = 2;
    static final int errorType = 3;
    static final int conversionErrorType = 4;

    private AsyncHttpClient asyncClient;
    Gson gson;
    /**
     * Set true when a request starts and false by notifyResult or a cancel path. With several
     * requests in flight it reflects whichever finished last, not all of them.
     */
    boolean requesting;
    /**
     * Cleared at the start of every request, so cancel() only affects responses that arrive before
     * the next request begins.
     */
    boolean cancelled;

    private HttpRequestManager() {
        asyncClient = new AsyncHttpClient();
        // The client's request threads share one HttpContext. These two read a connection back from
        // it, which fails when that is another request's, just released.
        DefaultHttpClient httpClient = (DefaultHttpClient) asyncClient.getHttpClient();
        httpClient.removeRequestInterceptorByClass(RequestProxyAuthentication.class);
        httpClient.setUserTokenHandler(NoopUserTokenHandler.INSTANCE);
        // Read directly by the response handlers to parse bodies, so they must share this manager
        // instance.
        gson = new Gson();
        requesting = false;
    }

    /**
     * 获取Http网络管理中心实例
     *
     * @return HttpRequestManager
     */
    public static HttpRequestManager getInstance() {
        if(instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    /**
     * 使用默认的请求参数请求网络数据
     *
     * @param context
     * @param requestUrl
     * @param requestVo
     * @param responseClass
     * @param callback
     */
    public void request(Context context, String requestUrl, BaseRequestEntity requestVo,
                        Class<? extends BaseResponseEntity> responseClass, GoodsApiCallback callback, boolean isCache) {
        // Delegates with a fresh RequestOptionsEntity, so the toast, timeout and cache behaviour
        // come from that class's defaults.
        requestWithOptions(context, requestUrl, requestVo, responseClass, new RequestOptionsEntity(), callback,
                isCache);
    }

    /**
     * 指定请求参数请求网络数据
     *
     * @param context
     * @param requestUrl
     * @param requestVo
     * @param responseClass
     * @param opt
     * @param callback
     */
    public void requestWithOptions(Context context, String requestUrl, BaseRequestEntity requestVo,
                                   Class<? extends BaseResponseEntity> responseClass, RequestOptionsEntity opt, GoodsApiCallback callback,
                                   boolean isCache) {
        // An empty or null URL is rejected before any flag changes or callback.
        if(TextUtils.isEmpty(requestUrl)) {
            throw new NullPointerException("url must be not null!!");
        }

        cancelled = false;
        requesting = true;

        final HttpContextEntity entity = new HttpContextEntity(requestUrl);
        entity.requestTime = System.currentTimeMillis();
        entity.url = requestUrl;
        entity.requestVo = requestVo;

        if(!NetworkUtil.isNetworkAvailable(context)) {
            // 网络不通，toast
            if(opt != null && opt.noNetToast) {
                entity.message = getErrorMessage(context, noNetworkType);
            }

            if(opt != null && opt.noNetToast) {
                ToastUtil.showToast(context, getErrorMessage(context, noNetworkType));
            }

            // With no network in cache mode, loadFromCache delivers a stored body when isCache is
            // set. Without isCache the caller gets only onHttpRequestComplete(false) and no failed
            // callback.
            if(opt.isCacheQuestOption()) {
                if(isCache) {
                    loadFromCache(context, requestUrl, requestVo, opt, responseClass, entity, callback);
                } else {
                    callback.onHttpRequestComplete(false, entity.apiUrl, entity);
                }
            } else {
                notifyResult(false, entity, callback);
            }
            return;
        } else {
            if(opt.isCacheQuestOption()) {
                // The stored body is delivered as a full success before the network call. A caller
                // using the cache therefore usually gets success and complete twice: first with
                // stored data, then with the network result. The exception is when
                // CachedResponseHandler finds the new body identical and sends only
                // onHttpRequestComplete(true).
                if(isCache) {
                    // 先展示缓存中的响应内容
                    String cacheContent = CacheStore.getInstance(4, context).get(requestUrl + requestVo.getTag());
                    if(!TextUtils.isEmpty(cacheContent)) {
                        BaseResponseEntity responseVo = parseResponse(cacheContent, responseClass);
                        if(responseVo != null) {
                            if(requestVo != null && requestVo.tag != null) {
                                responseVo.setTag(requestVo.tag);
                            }
                            entity.responseVo = responseVo;
                            entity.code = responseVo.getResultCode();
                            notifyResult(true, entity, callback);
                        }
                    }
                }// 无缓存直接加载
            }

            callback.onHttpRequestBegin(entity.apiUrl);

            // A serialisation failure is ignored, leaving requestContent as it was for buildParams
            // to encrypt.
            try {
                entity.requestContent = gson.toJson(requestVo);
            } catch (Exception e) {
            }

            RequestParams params = buildParams(context, entity, null);
            //设置请求的超时时间
            if(opt != null && opt.timeOut != 0) {
                asyncClient.setTimeout(opt.timeOut);
            } else {
                asyncClient.setTimeout(20 * 1000);
            }
            // The handler's useCache is this call's isCache. It decides whether a network failure
            // falls back to the stored body.
            CachedResponseHandler req = new CachedResponseHandler(this, context, callback, entity, opt,
                    requestUrl, requestVo, responseClass, isCache);
            asyncClient.post(requestUrl, params, req);
        }
    }

    public void upload(Object data, Context context, String requestUrl, BaseRequestEntity requestVo,
                       Class<? extends BaseResponseEntity> responseClass, GoodsApiCallback callback) {
        if(TextUtils.isEmpty(requestUrl)) {
            throw new NullPointerException("url must be not null!!");
        }

        cancelled = false;
        requesting = true;

        final HttpContextEntity entity = new HttpContextEntity(requestUrl);
        entity.requestTime = System.currentTimeMillis();
        entity.url = requestUrl;
        entity.requestVo = requestVo;

        // Unlike requestWithOptions, upload always shows the no-network toast and never reads or
        // writes the cache.
        if(!NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.showToast(context, getErrorMessage(context, noNetworkType));
            notifyResult(false, entity, callback);
            return;
        } else {
            callback.onHttpRequestBegin(entity.apiUrl);
            try {
                entity.requestContent = gson.toJson(requestVo);
            } catch (Exception e) {
            }
            RequestParams params = buildParams(context, entity, data);
            // buildParams returns null only when the File to attach cannot be opened. The upload
            // is then reported as failed without any network call.
            if(params == null) {
                // the file to upload is gone
                notifyResult(false, entity, callback);
                return;
            }
            // Uploads always use 20000 ms, replacing any timeout an earlier requestWithOptions set
            // on the shared client.
            asyncClient.setTimeout(20 * 1000);

            PlainResponseHandler req = new PlainResponseHandler(this, context, callback, entity, responseClass);
            asyncClient.post(requestUrl, params, req);
        }
    }

    /**
     * Clears requesting and stamps responseTime even when handler is null. Callbacks run as
     * success or failed first, then complete.
     */
    void notifyResult(boolean success, HttpContextEntity entity, GoodsApiCallback handler) {
        requesting = false;

        entity.responseTime = System.currentTimeMillis();

        if(handler != null) {
            if(success) {
                handler.onHttpRequestSuccess(entity.apiUrl, entity);
            } else {
                handler.onHttpRequestFailed(entity.apiUrl, entity);
            }
            handler.onHttpRequestComplete(success, entity.apiUrl, entity);
        }
    }

    /**
     * Unknown types keep the initial text, which is the no-network message.
     */
    String getErrorMessage(Context context, int type) {
        String message = "没网了哦~请检查网络";
        switch (type) {
            case noNetworkType:
                message = "没网了哦~请检查网络";
                break;
            case poorNetworkType:
                message = "网络不佳，稍后再试";
                break;
            case errorType:
                message = context.getString(R.string.string_global_message_server_error);
                break;
            case conversionErrorType:
                message = "转换request异常";
                break;

            default:
                break;
        }

        return message;
    }

    /**
     * 构建网络请求参数
     *
     * @param context
     * @param requestInstance
     * @param data
     * @return
     */
    private RequestParams buildParams(Context context, HttpContextEntity requestInstance, Object data) {
        String inputStr = null;
        RequestParams params = new RequestParams();

        try {
            // Encrypts the JSON request body. If encryption throws, inputStr stays null.
            inputStr = RequestEncryptor.getInstance().encrypt(requestInstance.requestContent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(requestInstance.requestVo == null) {
            // 参数为空
            params.put("api_input", "");
        } else {
            // 加密请求体
            params.put("api_input", inputStr);
        }

        // 接口密钥
        String appkey = "YOUR_API_KEY";
        params.put("api_key", appkey);

        params.put("api_target", requestInstance.apiUrl);

        // The signature always covers inputStr, even when api_input was sent as an empty string
        // because requestVo is null.
        params.put("api_auth", ApiSigner.sign(inputStr));
        // Login values are read on every call, so a new token applies to the next request without
        // resetting the manager.
        params.put("userToken", LoginHelper.getUserToken(context));
        params.put("userID", LoginHelper.getMemberCode(context));

        // Only an InputStream or a File is attached, under the name image. Any other data type is
        // ignored without error.
        if(data != null) {
            try {
                if(data instanceof InputStream) {
                    params.put("image", (InputStream) data);
                } else if(data instanceof File) {
                    params.put("image", (File) data);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }

        }

        return params;
    }

    /**
     * 是否正在请求网络数据
     *
     * @return
     */
    public boolean isRequesting() {
        return requesting;
    }

    /**
     * 取消请求
     */
    public void cancel() {
        // Only raises the flag and does not stop the HTTP call. Its handler turns the eventual
        // success or failure into onHttpRequestCancel.
        this.cancelled = true;
    }

    /**
     * 用缓存的响应内容回调，无缓存时按失败处理
     */
    void loadFromCache(Context context, String url, BaseRequestEntity requestVo, RequestOptionsEntity optionsVo,
                       Class<? extends BaseResponseEntity> responseClass, HttpContextEntity entity, GoodsApiCallback callback) {
        // Uses the same key CachedResponseHandler writes: URL plus request tag. A missing, empty
        // or unparseable body is reported as failed. Otherwise the parsed copy is reported as
        // success with its own stored result code.
        String content = CacheStore.getInstance(4, context).get(url + requestVo.getTag());
        if(TextUtils.isEmpty(content)) {
            notifyResult(false, entity, callback);
        } else {
            BaseResponseEntity responseVo = parseResponse(content, responseClass);
            if(responseVo == null) {
                notifyResult(false, entity, callback);
                return;
            }
            if(requestVo != null && requestVo.tag != null) {
                responseVo.setTag(requestVo.tag);
            }
            entity.responseVo = responseVo;
            entity.code = responseVo.getResultCode();
            notifyResult(true, entity, callback);
        }

    }

    /**
     * Returns null instead of throwing when Gson cannot parse the content, so callers treat null
     * as failure.
     */
    private BaseResponseEntity parseResponse(String content, Class<? extends BaseResponseEntity> responseClass) {
        BaseResponseEntity result = null;

        try {
            result = gson.fromJson(content, responseClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
