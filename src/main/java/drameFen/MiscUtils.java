/*
 * Groups small static helpers: methods that only throw, a multiply-add, string concatenation, and
 * iterators over fixed dispatcher-factory and exception-handler instances built for callers that
 * expect service-loader behaviour.
 */
package drameFen;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class MiscUtils implements TextInputLayout.f {
    /**
     * Each throw-null method ignores its arguments and always throws NullPointerException.
     */
    public static void throwNullWithObject(Object obj) {
        throw null;
    }

    public static void throwNullWithClass(int i, int i2, Class cls) {
        throw null;
    }

    public static void throwNullWithInts(Object obj, int i, int i2, int i3) {
        throw null;
    }

    /**
     * Returns (f - f2) * f3 + f4; for 5, 3, 2, 1 that is (2 * 2) + 1 = 5.
     */
    public static float lerp(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static String concat(String str, String str2) {
        return str + str2;
    }

    public static String appendInt(String str, int i) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String appendLong(String str, long j) {
        return new StringBuilder(str).append(j).toString();
    }

    public static String concat3(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Returns a one-element iterator over a new AndroidDispatcherFactory; any failure while
     * building it surfaces as ServiceConfigurationError, the error ServiceLoader reports.
     */
    public static Iterator loadDispatcherFactories() {
        try {
            return Arrays.asList(new DispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * Follows the same pattern, yielding a single AndroidExceptionPreHandler.
     */
    public static Iterator loadExceptionHandlers() {
        try {
            return Arrays.asList(new ExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
