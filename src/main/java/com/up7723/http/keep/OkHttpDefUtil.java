package com.up7723.http.keep;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

public class OkHttpDefUtil {
    /**
     * Fills PhoneParamsUtil from the host app and device and switches DevLog; isTest is not used
     * by this SDK.
     */
    public static void init(Context context, boolean isTest, boolean log) {
        DevLog.isDebug = log;
        try {
            PhoneParamsUtil.APP_CODE = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            DevLog.e("init: " + e);
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) PhoneParamsUtil.deviceId = id;
    }
}
