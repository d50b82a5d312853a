/*
 * Stand-in for the emoji picker's view holder (androidx.emoji2:emoji2-emojipicker): no served
 * package has the static long-click handler that emoji.EmojiLongClickListener calls. In place of
 * the picker's popup of emoji variants it opens the long-pressed view's context menu.
 */
package androidx.emoji2.emojipicker;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmojiViewHolder extends RecyclerView.ViewHolder {
    public EmojiViewHolder(View itemView) {
        super(itemView);
    }

    /** Opens the context menu of the long-pressed view; returns whether one opened. */
    public static boolean onEmojiLongClick(EmojiViewHolder holder, Context context, View view) {
        return view.showContextMenu();
    }
}
