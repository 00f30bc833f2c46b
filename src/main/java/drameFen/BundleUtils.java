/*
 * Stores a binder in a Bundle under a key after checking that bundle and key are non-null.
 */
package drameFen;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleUtils {
    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        ParameterChecks.checkNotNullParameter(bundle, "bundle");
        ParameterChecks.checkNotNullParameter(key, "key");
        bundle.putBinder(key, binder);
    }
}
