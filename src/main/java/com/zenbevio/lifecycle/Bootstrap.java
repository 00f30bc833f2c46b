/*
 * Exposes a static startup hook that receives an Android Context and performs no work with it.
 */
package com.zenbevio.lifecycle;

import android.content.Context;

public class Bootstrap {

    /* Intentionally does nothing. */
    public static void initialize(final Context context) {
    }

}
