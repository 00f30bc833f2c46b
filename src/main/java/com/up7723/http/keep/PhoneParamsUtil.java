package com.up7723.http.keep;

/** The host app's and device's parameters that every request carries; filled by OkHttpDefUtil.init. */
public class PhoneParamsUtil {
    public static int APP_CODE;
    public static String APP_CHANNEL;
    static String deviceId = "0";

    public static String getPhoneImei() {
        return deviceId;
    }
}
