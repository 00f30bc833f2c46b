/*
 * Opens the command panel: it inflates the layout by file name, finds its parts by tag, wires the
 * types row to a TitleAdapter and the commands list to one shared CommandAdapter, adds the panel
 * to the parent and requests the types. Type clicks set selectedId and selectedName and call
 * loadContent, which requests that type's commands and replaces the list on success or shows a
 * message on failure. The message view is hidden while a load starts and shown only with a failure
 * text.
 */
package drameFen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.melrevan.up7723.sdk.untransformed.bean.CommandBean;
import com.melrevan.up7723.sdk.untransformed.bean.TitleBean;
import com.melrevan.up7723.sdk.untransformed.util.ServiceImpl;
import com.up7723.http.utils.RequestHelper;
import com.up7723.http.utils.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

/** Owns the SDK's panel: the types (rv_tag), the commands of the selected one (rv_content), a message (tv_msg). */
public final class TitleController {
    /**
     * Sent as type_id by loadContent; it stays "0" until something sets it.
     */
    public String selectedId = "0";
    public String selectedName = "";
    /**
     * One adapter for the whole life of the controller, so each load replaces the rows of the same
     * list.
     */
    private final CommandAdapter commandAdapter = new CommandAdapter();

    /** Puts the panel over the parent's content and requests the types. */
    public void open(final ViewGroup parent) {
        Context context = parent.getContext();
        // Inflated against the parent for its layout params but not attached, so the addView below
        // adds it exactly once.
        final View root = LayoutInflater.from(context)
                .inflate(ResourceHelper.getLayout(context, "sdk_untransformed_panel.xml"), parent, false);
        RecyclerView tags = root.findViewWithTag("rv_tag");
        tags.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        tags.setAdapter(new TitleAdapter(this, root));
        RecyclerView content = root.findViewWithTag("rv_content");
        content.setLayoutManager(new LinearLayoutManager(context));
        content.setAdapter(commandAdapter);
        // Closing removes only this panel; each open inflates a fresh one.
        root.findViewWithTag("tv_close").setOnClickListener(v -> parent.removeView(root));
        parent.addView(root);
        // The types' answer goes to TitleCallback together with this controller, the context, the
        // list type for parsing and the panel root.
        RequestHelper.request(context, ServiceImpl.transform_gtl, new HashMap<>(),
                new TitleCallback(this, context, new TypeToken<ArrayList<TitleBean>>() {}.getType(), root));
    }

    /** Requests the commands of the selected type; refresh empties the list first. */
    public void loadContent(final View root, boolean refresh) {
        // Clearing at once keeps the previous type's commands from showing while the new ones
        // load.
        if (refresh) {
            commandAdapter.items.clear();
            commandAdapter.notifyDataSetChanged();
        }
        // Hides any failure message left from an earlier load.
        showMessage(root, null);
        HashMap<String, Object> ps = new HashMap<>();
        ps.put("type_id", selectedId);
        RequestHelper.request(root.getContext(), ServiceImpl.transform_gcl, ps, new ResultCallback<ArrayList<CommandBean>>(
                root.getContext(), new TypeToken<ArrayList<CommandBean>>() {}.getType()) {
            @Override
            public void onSuccess(ArrayList<CommandBean> list, int id) {
                // Clears again because a load with refresh false leaves the old rows in place
                // until the answer arrives.
                commandAdapter.items.clear();
                commandAdapter.items.addAll(list);
                commandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFaild(int errorCode, String errorMsg) {
                showMessage(root, "指令加载失败：" + errorMsg);
            }

            @Override
            public void onNoData(int errorCode, String errorMsg) {
                // No data is shown just like a failure, with the message the answer carried.
                onFaild(errorCode, errorMsg);
            }
        });
    }

    public static void handleTitleLoadFailed(TitleController controller, View root) {
        showMessage(root, "类型加载失败");
    }

    private static void showMessage(View root, String msg) {
        TextView view = root.findViewWithTag("tv_msg");
        view.setText(msg);
        // Null hides the view entirely (GONE); any text makes it visible.
        view.setVisibility(msg == null ? View.GONE : View.VISIBLE);
    }
}
