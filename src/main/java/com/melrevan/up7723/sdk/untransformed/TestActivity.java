/*
 * Test activity: onCreate sets the activity_test layout, then passes itself to SdkHelper.show,
 * which sets up the SDK.
 */
package com.melrevan.up7723.sdk.untransformed;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        SdkHelper.show(this);
    }
}
