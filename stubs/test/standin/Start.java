/*
 * Stand-in for the device that hosts the SDK: runs TestActivity in Robolectric, with the
 * stand-in API server on 127.0.0.1 and Constant.BASE_URL pointed at it, and prints the texts
 * that the screen shows. Run it with: mvn -q test -Dtest=Start
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrevan.up7723.sdk.untransformed.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer(ApiServer.defaultKey());
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen of TestActivity:");
        print(activity.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        if (view.isShown() && view instanceof TextView) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
