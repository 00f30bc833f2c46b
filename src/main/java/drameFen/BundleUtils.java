package drameFen;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleUtils {
    /**
     * Bundle and key are checked; the binder may be null.
     */
    public static final void putBinder(Bundle bundle, String str, IBinder iBinder) {
        ParameterChecks.checkNotNullParameter(bundle, "bundle");
        ParameterChecks.checkNotNullParameter(str, "key");
        bundle.putBinder(str, iBinder);
    }
}
