/*
 * Builds, signs and sends GET requests for a ServiceInterface, and first replays any cached
 * response. request fills the headers through buildParams and signs the parameters with ApiUtil.
 * It then records the cache-key parts on the callback, hands a cached body from CacheStore prefs
 * to onResponse, and asks checkRepeat whether to skip the network call. buildUrl turns the signed
 * parameters into path segments. buildDataKey gives the first part of the key that
 * ResultCallback.save writes under.
 */
package com.up7723.http.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.up7723.http.keep.Constant;
import com.up7723.http.keep.DevLog;
import com.up7723.http.keep.PhoneParamsUtil;
import com.up7723.http.keep.ServiceInterface;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import sdk.untransformed.zhy.http.okhttp.OkHttpUtils;
import sdk.untransformed.zhy.http.okhttp.request.RequestCall;

import drameFen.ApiUtil;
import drameFen.CacheEntry;
import drameFen.CacheStore;

public final class RequestHelper {

    public static void buildParams(ServiceInterface entity, HashMap<String, String> headers) {
        // Clients with APP_CODE 399 or higher also send system-version and a token of "0". Older
        // clients send only app-id.
        if (PhoneParamsUtil.APP_CODE >= 399) {
            headers.put("app-id",ApiUtil.appId);//合作方ID
            headers.put("system-version", Build.VERSION.SDK_INT+"");//系统版本
            headers.put("token","0");
        }else {
            headers.put("app-id", ApiUtil.appId);//合作方ID
        }


        headers.put("did",PhoneParamsUtil.getPhoneImei());//设备ID
        headers.put("version", entity.getVersion());//接口版本
        StringBuilder val = new StringBuilder();
        // The nonce holds 32 characters. Each one comes from nextInt(62), which picks an index
        // from 0 to 61 in the 62-character alphabet.
        Random rand = new Random();
        for (int i = 0; i < 32; i++) {
            val.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                    .charAt(rand.nextInt(62)));
        }
        headers.put("nonce-str", val.toString());//随机串
        // The time is in whole seconds, so 12345 ms becomes "12".
        headers.put("time-stamp",(System.currentTimeMillis() / 1000L)+"");//时间戳
        headers.put("format", "json");
        headers.put("enable-base64", "1");
        headers.put("sign-type", "md5");
        headers.put("charset", "utf8");
        // For ServiceDefImpl.look this header is "domain.look".
        headers.put("method", entity.getModel() + "." + entity.getAction());
        headers.put("vers-code", PhoneParamsUtil.APP_CODE + "");
        headers.put("agent-code",!TextUtils.isEmpty(PhoneParamsUtil.APP_CHANNEL)?PhoneParamsUtil.APP_CHANNEL:"");
        headers.put("wwwid","0");

    }

    public static RequestCall request(Context context, ServiceInterface entity, Map<String, Object> ps,
                                     BaseDataCallback callback) {
        // This changes the caller's map. The version code is added before signing, so both the
        // sign and reqSign cover it.
        ps.put("params_version_code", PhoneParamsUtil.APP_CODE);//版本号
        Object pageObj = ps.get("page");
        HashMap<String, String> headers = new HashMap<>();
        buildParams(entity, headers);
        LinkedHashMap<String, String> lhm = ApiUtil.buildSignedParams(ps, headers);
        // The signed map contains a "sign" entry. Removing it keeps the sign out of the URL path
        // and sends it as a header instead.
        headers.put("sign", lhm.remove("sign"));
        if (pageObj != null){
            // page may only be a String or an Integer, because any other type fails the cast.
            callback.reqPage = pageObj instanceof String?(String)pageObj:(((Integer) pageObj)+"");
        }
        callback.datakey = RequestHelper.buildDataKey(entity);
        callback.reqSign = ApiUtil.buildParamsSign(ps);
        callback.serviceInterface=entity;
        // For example, datakey "domain_look_response", reqSign "abc" and page 2 give
        // "domain_look_response_abc_2".
        String key =  callback.datakey+ "_" + callback.reqSign + "_" + callback.reqPage;
        String tempResult = "";
        Object result = null;
        CacheStore cacheStore = CacheStore.from(context);
        if (cacheStore.prefs == null) {
            cacheStore.init();
        }
        try {
            // If the read fails, tempResult stays empty and the request goes on as if nothing were
            // cached.
            tempResult = cacheStore.prefs.getString(key, "");
        } catch (Exception e) {
        }
        if (!TextUtils.isEmpty(tempResult)) {
            // Callbacks typed to String get the raw cached text. All others get it parsed to
            // baseType.
            if (callback.baseType != String.class)
                result = ApiUtil.fromJson(tempResult, callback.baseType);
            else
                result = tempResult;
        }
        // serve the cached response first, then skip the network if an identical request is in flight
        if (!TextUtils.isEmpty(tempResult) && result != null) {
            callback.onResponse(result, 1);
        }
        // The network can be skipped only when something is cached. In that case request returns
        // null, so callers must allow for a null RequestCall.
        if (!TextUtils.isEmpty(tempResult) && checkRepeat(context,key))
            return null;

        RequestCall call = OkHttpUtils
                .get()
                .headers(headers)
                .url(buildUrl(entity, lhm))
                .tag(context)
                .build();
        call.execute(callback);
        return call;
    }

    /**
     * Returns true only when an entry for key exists, is less than 5000 ms old, and is not in
     * state 2. Otherwise it stamps the current time, sets state 3 and returns false. For example,
     * an entry stamped 3 s ago in state 1 gives true. The same entry at 6 s old, or in state 2 (a
     * failure recorded by ResultCallback), is refreshed and gives false.
     */
    public static boolean checkRepeat(Context context, String key) {
        CacheStore cacheStore = CacheStore.from(context);
       CacheEntry cacheEntry = cacheStore.entries.get(key);
        if (cacheEntry != null) {
            if ((System.currentTimeMillis() - cacheEntry.timestamp >= 5000L || cacheEntry.state == 2))
                cacheEntry.timestamp = System.currentTimeMillis();
            else
                return true ;
            cacheEntry.state = 3;
        }
        // The first request for a key creates its entry, so only later calls can count as repeats.
        if (cacheEntry == null) {
            cacheEntry = new CacheEntry();
            cacheEntry.timestamp = System.currentTimeMillis();
            cacheEntry.state = 3;
            cacheStore.entries.put(key, cacheEntry);
        }
        return false;

    }

    /**
     * Parameters are appended in the map's insertion order, for example BASE_URL +
     * "domain/look/page/1/id/7". A pair whose value renders as an empty string is left out.
     */
    public static String buildUrl(ServiceInterface entity, LinkedHashMap<String, String> ps) {
        StringBuilder mainSB = new StringBuilder(Constant.BASE_URL).append(entity.getModel()).append("/").append(entity.getAction());
        if (!ps.isEmpty()) {
            StringBuilder s = new StringBuilder();
            Set<String> ks = ps.keySet();
            for (String k : ks) {
                Object v = ps.get(k);
                String vs = String.valueOf(v);
                if (!TextUtils.isEmpty(vs)) {
                    s.append("/");
                    s.append(k).append("/");
                    s.append(vs);
                }
            }
            mainSB.append(s);
        }
        DevLog.logE("Url", "url:"+mainSB.toString());
        return mainSB.toString();
    }

    /**
     * For ServiceDefImpl.look this returns "domain_look_response".
     */
    public static String buildDataKey(ServiceInterface entity) {
        return new StringBuilder(entity.getModel()).append("_").append(entity.getAction()).append("_response").toString();
    }
}
