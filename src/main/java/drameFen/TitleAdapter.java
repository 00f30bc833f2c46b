/*
 * Shows the types as a horizontal row of plain text rows, the selected one in white on the accent
 * colour and the others in dark text on no background. A click marks only the clicked type as
 * selected, hands its id and name to the controller, repaints the row and has the controller
 * reload the commands for that type.
 */
package drameFen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.up7723.sdk.untransformed.bean.TitleBean;

import java.util.ArrayList;

/** The row of types: the selected one stands out, and a click selects a type and loads its commands. */
public final class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** TitleBean items. */
    public final ArrayList items = new ArrayList();
    private final TitleController controller;
    /**
     * The panel's root, handed on to loadContent so it can find the message view.
     */
    private final View rootView;

    public TitleAdapter(TitleController controller, View rootView) {
        this.controller = controller;
        this.rootView = rootView;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int padding = (int) ResourceHelper.dpToPx(parent.getContext(), 8.0f);
        // Sides get twice the vertical padding: at density 2, 8dp is 16px top and bottom and 32px
        // left and right.
        view.setPadding(2 * padding, padding, 2 * padding, padding);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items holds raw objects, so each is cast here; anything but a TitleBean would throw
        // ClassCastException on binding.
        final TitleBean bean = (TitleBean) items.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(bean.name);
        view.setTextColor(bean.selected ? 0xFFFFFFFF : 0xFF333333);
        view.setBackgroundColor(bean.selected ? -37081 : 0);
        view.setOnClickListener(v -> {
            // Selection is by identity, so exactly the clicked bean ends up selected even when two
            // beans have equal ids or names.
            for (Object item : items) {
                ((TitleBean) item).selected = item == bean;
            }
            // loadContent sends selectedId as type_id, so it has to be set before the call below.
            controller.selectedId = bean.id;
            controller.selectedName = bean.name;
            // Rebinds every row so that the old and the new selection both repaint.
            refreshItems();
            controller.loadContent(rootView, true);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
