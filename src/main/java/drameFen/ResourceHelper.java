package drameFen;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

public final class ResourceHelper {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** The layout of that file name, looked up by name among the app's resources. */
    public static XmlResourceParser getLayout(Context context, String fileName) {
        Resources res = context.getResources();
        String name = fileName.substring(0, fileName.lastIndexOf('.'));
        return res.getLayout(res.getIdentifier(name, "layout", context.getPackageName()));
    }
}
