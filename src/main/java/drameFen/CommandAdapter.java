/*
 * Shows a list of CommandBean entries as rows, each with a title, a command, a copy button with a
 * rounded fill that changes when pressed, and a background that alternates by row.
 * onCreateViewHolder inflates the row and CommandViewHolder looks its views up by tag once.
 * onBindViewHolder then fills them for each position and passes copy clicks to CopyClickListener.
 */
package drameFen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrevan.up7723.sdk.untransformed.bean.CommandBean;

import java.util.ArrayList;

public final class CommandAdapter extends RecyclerView.Adapter {
    /**
     * Raw list read by position on every bind, so each entry has to be a CommandBean or the cast
     * fails; nothing here notifies the adapter when it changes.
     */
    public final ArrayList items = new ArrayList();

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CommandViewHolder commandViewHolder = (CommandViewHolder) holder;
        CommandBean commandBean = (CommandBean) items.get(position);
        commandViewHolder.titleView.setText(commandBean.content);
        commandViewHolder.commandView.setText(commandBean.code);
        View view = commandViewHolder.copyView;
        Context context = view.getContext();
        // A new selector is built on every bind. The pressed entry goes first because
        // StateListDrawable uses the first state set that matches, and the negated state covers
        // the unpressed case.
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(-227249);
        gradientDrawable.setCornerRadius(ResourceHelper.dpToPx(context, 9.0f));
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, gradientDrawable);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(-37081);
        gradientDrawable2.setCornerRadius(ResourceHelper.dpToPx(context, 9.0f));
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, gradientDrawable2);
        view.setBackground(stateListDrawable);
        // Alternate row backgrounds
        if (position % 2 == 0) {
            // Positions 0 and 2 get this tint, while position 3 gives 3 % 2 = 1 and is set to
            // transparent, which also clears a recycled row.
            commandViewHolder.backgroundView.setBackgroundColor(135634778);
        } else {
            commandViewHolder.backgroundView.setBackgroundColor(Color.TRANSPARENT);
        }
        commandViewHolder.copyView.setOnClickListener(new CopyClickListener(commandViewHolder, commandBean));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressLint({"InflateParams"})
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        XmlResourceParser parser = ResourceHelper.getLayout(parent.getContext(), "item_sdk_untransformed_content.xml");
        // A null root attaches nothing to parent and applies none of its layout params.
        return new CommandViewHolder(LayoutInflater.from(parent.getContext()).inflate(parser, null));
    }

    public static final class CommandViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout backgroundView;
        public final TextView commandView;
        public final TextView copyView;
        public final TextView titleView;

        public CommandViewHolder(View view) {
            super(view);
            // The layout has to tag its views with these exact strings; a missing tag leaves the
            // field null and binding then fails.
            this.titleView = view.findViewWithTag("tv_title");
            this.commandView = view.findViewWithTag("tv_command");
            this.copyView = view.findViewWithTag("tv_copy");
            this.backgroundView = view.findViewWithTag("rl_bg");
        }
    }
}
