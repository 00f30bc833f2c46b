/*
 * Handles a click on a command row's copy control: it takes the context from the row's item view,
 * puts the bean's code on the clipboard as plain text, and shows a short toast with that code.
 */
package drameFen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.melrevan.up7723.sdk.untransformed.bean.CommandBean;

/** Puts a row's command code on the clipboard and confirms it with a short toast. */
public final class CopyClickListener implements View.OnClickListener {
    public final CommandAdapter.CommandViewHolder holder;
    public final CommandBean bean;

    public CopyClickListener(CommandAdapter.CommandViewHolder holder, CommandBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        Context context = holder.itemView.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's text is the bean's code alone, which is what the screen test reads back from
        // the primary clip; the label is only "code".
        clipboard.setPrimaryClip(ClipData.newPlainText("code", bean.code));
        Toast.makeText(context, "已复制：" + bean.code, Toast.LENGTH_SHORT).show();
    }
}
