/*
 * Serves as the base callback that carries the state for one request, which RequestHelper.request
 * fills in: the cache-key parts (datakey, reqSign, reqPage), the service, and the type the payload
 * is parsed to. Its parseNetworkResponse returns null, and its onResponse only sets isCache, which
 * ResultCallback.onError later reads.
 */
package com.up7723.http.utils;

import com.up7723.http.keep.ServiceInterface;

import java.lang.reflect.Type;

import okhttp3.Response;
import sdk.untransformed.zhy.http.okhttp.callback.Callback;

public abstract class BaseDataCallback<T> extends Callback<T> {
    /**
     * ResultCallback.parseNetworkResponse passes these strings to AES_Decrypt, which uses their
     * UTF-8 bytes as the key and the IV.
     */
    protected static final String KEY = "YOUR_AES_KEY";
    protected static final String VI = "YOUR_AES_IV";
    protected static final String CipherMethod = "AES/CBC/PKCS7PADDING";
    protected boolean isCache;
    protected Type baseType;
    public ServiceInterface serviceInterface;
    /**
     * The default "0" counts as a first page, so save caches it and onError may stay silent for
     * it.
     */
    public String reqPage = "0";
    public String reqSign;
    public  String datakey;
    protected boolean isNeedUpdate = true;

    public BaseDataCallback(Type baseType) {
        this.baseType=baseType;
    }

    public abstract void onSuccess(T response, int id) ;

    public abstract void onFaild(int errorCode, String errorMsg);

    public abstract void onNoData(int errorCode, String errorMsg);

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return null;
    }

    @Override
    public void onResponse(T response, int id) {
        isCache=true;
    }

}
