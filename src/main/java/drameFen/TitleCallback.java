/*
 * Handles the result of a title-list request. On success it refills the adapter of the
 * RecyclerView tagged rv_tag with the returned titles, then resets the owner's selection and
 * reloads content. On failure or no data it hands off to the owner's failure handler.
 */
package drameFen;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.up7723.http.keep.DevLog;
import com.up7723.http.utils.ResultCallback;
import com.melrevan.up7723.sdk.untransformed.bean.TitleBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class TitleCallback extends ResultCallback {
    public final TitleController owner;
    public final View rootView;

    public TitleCallback(TitleController titleController, Context context, Type type, View view) {
        super(context, type);
        this.owner = titleController;
        this.rootView = view;
    }

    @Override
    public final void onSuccess(Object response, int id) {
        // response must be an ArrayList or this cast throws.
        ArrayList list = (ArrayList) response;
        DevLog.i("getTitle onSuccess ");
        if (list != null && list.size() > 0) {
            DevLog.e("getTitle onSuccess size:" + list.size());
            TitleAdapter titleAdapter = (TitleAdapter) ((RecyclerView) rootView.findViewWithTag("rv_tag")).getAdapter();
            if (titleAdapter != null) {
                ArrayList items = titleAdapter.items;
                items.clear();
                // An entry with id "0" and a fixed label is prepended, so 3 returned titles fill
                // the adapter with 4 items.
                list.add(0, new TitleBean("0", "全部", true));
                items.addAll(list);
                titleAdapter.refreshItems();
            }
        }
        // This reset and reload run even when the response is null or empty.
        owner.selectedId = "0";
        owner.selectedName = "";
        owner.loadContent(rootView, true);
    }

    @Override
    public final void onFaild(int errorCode, String errorMsg) {
        DevLog.e("getTitle onFaild " + errorMsg);
        // The failure and no-data paths share one handler.
        TitleController.handleTitleLoadFailed(this.owner, this.rootView);
    }

    @Override
    public final void onNoData(int errorCode, String errorMsg) {
        DevLog.e("getTitle onNoData " + errorMsg);
        TitleController.handleTitleLoadFailed(this.owner, this.rootView);
    }
}
