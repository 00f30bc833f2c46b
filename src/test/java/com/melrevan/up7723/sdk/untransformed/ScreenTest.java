/*
 * Drives the SDK's screens in Robolectric against a local ApiServer: each test starts a fresh
 * TestActivity, finds the launch button among the content frame's children, and reads panel views
 * and list rows by their tags. Requests finish asynchronously, so the tests wait with
 * HttpLayerTest.await until rows or the message appear, then check the types, the selection, the
 * commands per type, the clipboard and the failure text.
 */
package com.melrevan.up7723.sdk.untransformed;

import static com.up7723.http.utils.HttpLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.up7723.sdk.untransformed.bean.TitleBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import drameFen.LaunchView;
import drameFen.TitleAdapter;
import standin.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ScreenTest {
    private ApiServer server;
    private TestActivity activity;

    @Before
    public void start() throws Exception {
        // The launch view is kept once per process; each test's activity is a new start.
        Field launchView = SdkHelper.class.getDeclaredField("launchView");
        launchView.setAccessible(true);
        // set with a null target writes the static field; setAccessible lets the test reach it
        // whatever its access.
        launchView.set(null, null);
        // The server listens before the activity starts, so any request the activity makes on
        // start finds it.
        server = new ApiServer(ApiServer.defaultKey());
        activity = Robolectric.setupActivity(TestActivity.class);
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Looks only at the content frame's direct children, which is where LaunchView adds itself.
     */
    private List<LaunchView> launchViews() {
        List<LaunchView> found = new ArrayList<>();
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof LaunchView) found.add((LaunchView) content.getChildAt(i));
        }
        return found;
    }

    private <T extends View> T view(String tag) {
        // Searches the whole window, since the panel is added to the content frame and every part
        // is found by tag.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    /** The texts of the list's rows, a row's views found by tag (or the row itself). */
    private List<String> rows(String list, String tag) {
        List<String> texts = new ArrayList<>();
        RecyclerView recyclerView = view(list);
        // getChildCount counts only the rows a RecyclerView has laid out, so a list taller than
        // its view would give too few texts.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View row = recyclerView.getChildAt(i);
            // With a null tag the row itself is the TextView, as the type rows are.
            texts.add(((TextView) (tag == null ? row : row.findViewWithTag(tag))).getText().toString());
        }
        return texts;
    }

    private void openPanel() throws InterruptedException {
        launchViews().get(0).performClick();
        // Six commands means both the types and the first type's commands have arrived.
        await(() -> rows("rv_content", "tv_command").size() == 6);
    }

    @Test
    public void theLaunchViewIsThereOnce() {
        assertEquals(1, launchViews().size());
        // Showing again on the same activity must not add a second button.
        SdkHelper.show(activity);
        assertEquals(1, launchViews().size());
    }

    @Test
    public void openingShowsAllTypesAndAllCommands() throws Exception {
        openPanel();
        assertEquals(List.of("全部", "角色", "载具", "道具"), rows("rv_tag", null));
        // The first type is selected once the panel has opened.
        assertTrue(((TitleBean) ((TitleAdapter) ((RecyclerView) view("rv_tag")).getAdapter()).items.get(0)).selected);
        assertEquals(List.of("ROLE-MECHA-01", "ROLE-FLYER-02", "CAR-OFFROAD-11", "HELI-12", "BOAT-13", "ITEM-SHIELD-21"),
                rows("rv_content", "tv_command"));
        // The first row's title belongs to its command ROLE-MECHA-01.
        assertEquals("变身为机甲战士", rows("rv_content", "tv_title").get(0));
    }

    @Test
    public void pickingATypeShowsItsCommands() throws Exception {
        openPanel();
        ((RecyclerView) view("rv_tag")).getChildAt(2).performClick();
        // The third type, 载具, lists exactly its three commands.
        await(() -> rows("rv_content", "tv_command").equals(List.of("CAR-OFFROAD-11", "HELI-12", "BOAT-13")));
        ArrayList types = ((TitleAdapter) ((RecyclerView) view("rv_tag")).getAdapter()).items;
        assertTrue(((TitleBean) types.get(2)).selected);
        assertFalse(((TitleBean) types.get(0)).selected);
    }

    @Test
    public void copyPutsTheRowsCodeOnTheClipboard() throws Exception {
        openPanel();
        ((RecyclerView) view("rv_content")).getChildAt(3).findViewWithTag("tv_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Row 3 in the six-row order is HELI-12, so its copy control puts that code on the
        // clipboard.
        assertEquals("HELI-12", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anUnreachableServerShowsTheFailure() throws Exception {
        // With the server stopped before the click, the types request fails and the panel shows
        // the fixed type-failure text.
        server.stop();
        launchViews().get(0).performClick();
        await(() -> view("tv_msg").getVisibility() == View.VISIBLE);
        assertEquals("类型加载失败", ((TextView) view("tv_msg")).getText().toString());
    }
}
