/*
 * Parses, checks and dispatches the responses to requests sent by RequestHelper.
 * parseNetworkResponse decrypts the body when it is not plain, then cuts out the data,
 * public_response and sign sections and checks the RSA signature. It then maps the result code
 * either to a typed result or to onFaild/onNoData, posted through parseResult. save caches
 * first-page data and sets isNeedUpdate, which lets onResponse drop a network result that matches
 * the cached one already shown. setState writes the CacheEntry state that checkRepeat reads.
 */
package com.up7723.http.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.up7723.http.keep.PhoneParamsUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Response;
import sdk.untransformed.zhy.http.okhttp.utils.Platform;

import drameFen.ApiUtil;
import drameFen.CacheEntry;
import drameFen.CacheStore;
import drameFen.SignUtil;

public abstract class ResultCallback<T> extends BaseDataCallback<T> {
    /**
     * Holds the same type as baseType; success data is parsed to it.
     */
    protected final Type type;
    /**
     * Faild and NoData tell parseResult which hook to call.
     */
    protected static final int Faild=1;
    protected static final int NoData=2;
    protected Context mContext;
    protected ResultBean resultBean;
    public ResultCallback(Context context,Type type) {
        super(type);
        mContext=context;
        this.type=type;

    }

    /**
     * Only pages "0" and "1" are cached, and only for services registered in CacheStore.services.
     * In every other case it returns before touching isNeedUpdate, which stays at its last value
     * (true at first).
     */
    private void save(String data) {
        boolean flag = false;
        if (!"0".equals(super.reqPage) && !"1".equals(super.reqPage))
            return;
        if (CacheStore.from(mContext).services.get(serviceInterface) == null)
            return;
        CacheStore cacheStore = CacheStore.from(mContext);
        String key = datakey + "_" + reqSign + "_" + reqPage;
        String encryptString = "";
        if (cacheStore.prefs == null) {
            cacheStore.init();
        }
        try {
            encryptString = cacheStore.prefs.getString(key, "");
        } catch (Exception e) {
        }
        // When data is empty or the same as the cached copy, flag stays false. onResponse then
        // skips onSuccess for a result the cache replay already delivered.
        if (!TextUtils.isEmpty(data) && !data.equals(encryptString)) {
            if (cacheStore.editor == null) {
                cacheStore.init();
            }
            try {
                cacheStore.editor.putString(datakey + "_" + reqSign + "_" + reqPage, data);
            } catch (Exception e) {
            }
            cacheStore.editor.commit();
            flag = true;
        }
        isNeedUpdate = flag;
    }
    /**
     * Does nothing when no entry exists for the key, for example if checkRepeat never ran for it.
     */
    private  void setState(int state) {
        String key = datakey + "_" + reqSign + "_" + reqPage;
        CacheEntry cacheEntry = CacheStore.from(mContext).entries.get(key);
        if (cacheEntry != null) {
            cacheEntry.state = state;
        }
    }
    @Override
    public void onResponse(T response, int id) {
        super.onResponse(response, id);
        // State 1 marks the key as delivered. An identical request within 5 s still counts as a
        // repeat.
        setState(1);
        if (response != null && mContext != null && isNeedUpdate){
            onSuccess(response,id);
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        super.parseNetworkResponse(response, id);
        // An OkHttp body can be read only once, so the text is kept in res.
        String res = response.body().string(), errmsg = "";
        int  errcode = -1;
        if (!TextUtils.isEmpty(res)) {
            T result = null;
            String[]     vs  = {datakey, "public_response", "sign"};
            // If none of the three fields shows up in the raw body, it is taken to be hex AES
            // ciphertext.
            Map<?, ?> params = ApiUtil.extractFields(res, vs);
            // plain responses carry these fields; otherwise the body is encrypted
            if (params.size() == 0)
                res = AES_Decrypt(res, KEY, VI);
            if (!TextUtils.isEmpty(res)) {
                String resData = "",  publicRespone = ApiUtil.extractFields(res, new String[]{"public_response"}).get("public_response");
                if (TextUtils.isEmpty(publicRespone))
                    publicRespone = res.substring(res.lastIndexOf(vs[1]) + vs[1].length() + 2, res.lastIndexOf(vs[2]) - 2);
                // The data field must come before public_response. The slice runs from just after
                // `datakey":` up to the `,"` that comes before public_response.
                resData = res.substring(res.indexOf(vs[0]) + vs[0].length() + 2, res.lastIndexOf(vs[1]) - 2);
                String sig = ApiUtil.extractFields(res, new String[]{"sign"}).get("sign");
                if (TextUtils.isEmpty(sig))
                    sig = res.substring(res.lastIndexOf(vs[2]) + vs[2].length() + 3, res.lastIndexOf("}") - 1);
                resultBean = ApiUtil.fromJson(publicRespone, ResultBean.class);
                // The signed text is the digest of the joined data and public_response plus
                // signKey. On a mismatch it reports NoData and ends up returning null.
                if (PhoneParamsUtil.APP_CODE >= 399 && !RSA_verify(ApiUtil.digest(SignUtil.joinSignContent(resData, publicRespone) + ApiUtil.signKey), sig))
                {
                    parseResult(NoData, resultBean != null ? resultBean.getCode() : errcode, "sign校验不一致！");
                }
                else if (resultBean != null) {
                    errcode = resultBean.getCode();
                    switch (errcode) {
                        // Success writes the data to the cache, then returns it raw for String
                        // types or parsed to type. A failed parse is reported as NoData.
                        case 20000:
                            if (resultBean != null) {
                                save(resData);
                                result = type == String.class ? (T) resData : ApiUtil.fromJson(resData, type);
                                if (result == null) {
                                    parseResult(NoData, resultBean.getCode(), "解析错误");
                                    return null;
                                }
                            }

                            break;

                        case 20001:
                            errmsg = ((ResultBean) ApiUtil.fromJson(resData, ResultBean.class)).getSub_msg();
                            parseResult(Faild, errcode, errmsg);
                            return null;
                        case 30001:
                            parseResult(NoData, resultBean.getCode(), "解析错误");
                            return null;

                        case 40001://参数错误
                            errmsg = ((ResultBean) ApiUtil.fromJson(resData, ResultBean.class)).getSub_msg();
                            parseResult(Faild, errcode, errmsg);
                            return null;

                        case 40002://无效的授权
                            ResultBean resultBean = ApiUtil.fromJson(resData, ResultBean.class);
                            // An invalid.validate.token sub_code is reported with an empty
                            // message.
                            errmsg = "invalid.validate.token".equals(resultBean.getSub_code()) ? "" : resultBean.getSub_msg();
                            parseResult(Faild, errcode, errmsg);
                            return null;
                        case 40004://缺少方法名
                            errmsg = ((ResultBean) ApiUtil.fromJson(resData, ResultBean.class)).getSub_msg();
                            parseResult(NoData, errcode, errmsg);
                            return null;
                        case 50000:
                            errmsg = ((ResultBean) ApiUtil.fromJson(resData, ResultBean.class)).getSub_msg();
                            parseResult(Faild, errcode, errmsg);
                            return null;
                        // Any unknown code is reported as -1.
                        default:
                            errmsg = "未知错误";
                            parseResult(Faild, -1, errmsg);
                            return null;
                    }
                    return result;
                } else parseResult(Faild, errcode, "数据有误");
            }
        }
        return null;
    }

    /**
     * Spaces are removed and each pair of hex digits becomes one byte, so "0a ff" gives {10, -1}.
     * With an odd length, the loop condition skips the last digit.
     */
    public static byte[] hexStr2Bytes(String hex) {
        String normalized = hex.trim().replace(" ", "").toUpperCase(Locale.US);
        int len = normalized.length();
        byte[] bytes = new byte[len / 2];

        for (int i = 0; i + 1 < len; i += 2) {
            bytes[i / 2] = (byte) (Integer.decode("0x" + normalized.substring(i, i + 2)) & 255);
        }

        return bytes;
    }

    /**
     * Does nothing at all when mContext is null, including no state change. Otherwise it runs on
     * Platform's executor. A failure sets state 2, so checkRepeat lets the key be retried at once.
     * NoData sets state 1.
     */
    private void parseResult(final int code,final int dataCode, final String msg) {
        if (mContext != null) {
            Platform.get().execute(new Runnable() {
                @Override
                public void run() {
                    if (code == Faild) {
                        onFaild(dataCode, msg);
                        setState(2);
                    } else if (code == NoData) {
                        onNoData(dataCode, msg);
                        setState(1);
                    }
                }
            });
        }
    }

    /**
     * The input is hex text. The plaintext is decoded with the platform default charset. Any
     * exception gives null.
     */
    public static String AES_Decrypt(String mstr, String skey, String siv) {
        try {
            IvParameterSpec iv = new IvParameterSpec(siv.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(skey.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance(CipherMethod);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
            return new String(cipher.doFinal(hexStr2Bytes(mstr)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * sign is Base64, checked with SHA256withRSA over the bytes of origin. Any Throwable,
     * including a key that cannot be loaded, gives false.
     */
    private boolean RSA_verify(String origin, String sign) {
        boolean result = false;

        try {

            byte[] encodedKey = android.util.Base64.decode(sign, android.util.Base64.DEFAULT);
            PublicKey publicKey = getKey("rsa_public_key.pem");
            Signature signet = Signature.getInstance("SHA256withRSA");
            signet.initVerify(publicKey);
            signet.update(origin.getBytes());
            result = signet.verify(encodedKey);
        } catch (Throwable t) {
        }
        return result;

    }

    /**
     * The key is read from the assets on every verification.
     */
    private PublicKey getKey(String fileName) {
        try (InputStream stream = mContext.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {

            StringBuilder builder;
            String line;
            // Joins lines with "\r" until one starts with '-'. The decoded bytes are then parsed
            // as an X.509 RSA public key, and any exception gives null.
            for (builder = new StringBuilder(); (line = reader.readLine()).charAt(0) != '-'; builder.append("\r")) {
                builder.append(line);
            }

            byte[] keyBytes = android.util.Base64.decode(builder.toString(), android.util.Base64.DEFAULT);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String unicodeToChinese(String utfString) {
        if (utfString.contains("\\u") && !"".equals(utfString.trim())) {
            StringBuilder sb = new StringBuilder();
            if (!utfString.startsWith("\\u")) {
                int pre = utfString.indexOf("\\u");// 第一个\\u之前的非数字字符串
                sb.append(utfString.substring(0, pre));
                utfString = utfString.substring(pre);
            }
            if (utfString.endsWith(":")) {
                utfString = utfString.substring(0, utfString.length() - 1);
            }
            utfString = utfString.trim();
            String[] unicodeArr = utfString.split("\\\\u");
            String flag;
            for (String code : unicodeArr) {
                code = code.trim();
                if ("".equals(code)) {
                    continue;
                }
                sb.append((char) Integer.parseInt(code.substring(0, 4), 16));
                if (code.length() > 4) {
                    flag = code.substring(4);
                    sb.append(flag);
                }
            }
            return sb.toString();
        } else {
            return utfString.replaceAll("\\\\ ", " ");
        }
    }
    @Override
    public void onError(Call call, Exception exception,int id) {

        //如果mContext对象不为空则去更新UI
        Log.e("onError", datakey+ ":"+ exception.getMessage(),exception);
        if (mContext!=null){
            // A failure is reported unless a cached first page has already been delivered. The
            // callback id is passed as the error code.
            if (!isCache||(!"0".equals(reqPage) && !"1".equals(reqPage))){
                onFaild(id, "网络异常");
            }
        }
        // State 2 lets the same request go out again without waiting 5 s.
        setState(2);
    }
}
