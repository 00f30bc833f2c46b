package drameFen;

import android.content.Context;
import android.content.SharedPreferences;

import com.up7723.http.keep.ServiceInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's cache, one per application: the first pages of the registered services, kept in
 * SharedPreferences, and the requests in flight.
 */
public final class CacheStore {
    private static CacheStore store;
    private final Context app;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public final Map<String, CacheEntry> entries = new HashMap<>();
    public final Map<ServiceInterface, Boolean> services = new HashMap<>();

    private CacheStore(Context app) {
        this.app = app;
    }

    public static synchronized CacheStore from(Context context) {
        Context app = context.getApplicationContext();
        if (store == null || store.app != app) {
            store = new CacheStore(app);
        }
        return store;
    }

    public void init() {
        prefs = app.getSharedPreferences("sdk_untransformed_cache", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
}
