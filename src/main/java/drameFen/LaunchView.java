/*
 * Builds a square 48dp text button labelled 指令, fills it with the same colour that marks the
 * selected type, and adds it to the activity's content at the end edge, vertically centred. A
 * click opens a new TitleController panel in the view that holds the button.
 */
package drameFen;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The SDK's launch view: a small button over the activity's content; a click opens the panel. */
public final class LaunchView extends TextView implements View.OnClickListener {
    public LaunchView(Activity activity) {
        super(activity);
        setText("指令");
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        GradientDrawable background = new GradientDrawable();
        background.setColor(-37081);
        // A 24dp radius is half the 48dp side, so the button is drawn round.
        background.setCornerRadius(ResourceHelper.dpToPx(activity, 24.0f));
        setBackground(background);
        setOnClickListener(this);
        int size = (int) ResourceHelper.dpToPx(activity, 48.0f);
        activity.addContentView(this, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void onClick(View view) {
        // The parent is the content frame the constructor added this view to, so the panel is laid
        // over the activity's content.
        new TitleController().open((ViewGroup) getParent());
    }
}
