/*
 * Starts the SDK from an activity: show initialises the HTTP helper, flags every ServiceImpl in
 * the activity's cache store, then lazily builds one shared LaunchView.
 */
package com.melrevan.up7723.sdk.untransformed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.melrevan.up7723.sdk.untransformed.util.ServiceImpl;
import com.up7723.http.keep.OkHttpDefUtil;

import drameFen.CacheStore;
import drameFen.LaunchView;
import drameFen.LogSwitch;

public class SdkHelper {
    @SuppressLint("StaticFieldLeak")
    private static LaunchView launchView;

    private static void getSdk(Activity activity) {
        // Only the first call builds the view, so later activities reuse the one tied to the first
        // activity.
        if (launchView == null) {
            Log.i("Jpor", "VERSION_CODE:23060501,VERSION_NAME:23.06.05.01-\u5173\u95ed\u65e5\u5fd7");
            launchView = new LaunchView(activity);
        }
    }

    public static void show(Activity activity) {
        OkHttpDefUtil.init(activity, false, LogSwitch.ENABLED);
        // The SDK's services whose first pages are cached.
        for (ServiceImpl service : ServiceImpl.values()) {
            CacheStore.from(activity).services.put(service, Boolean.TRUE);
        }
        getSdk(activity);
    }

}
