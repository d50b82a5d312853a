/*
 * Turns a long click on an emoji view into a call to the static EmojiViewHolder handler. The
 * context and holder are captured once at construction and passed along on each click.
 */
package emoji;

import android.content.Context;
import android.view.View;

import androidx.emoji2.emojipicker.EmojiViewHolder;

public final class EmojiLongClickListener implements View.OnLongClickListener {
    public final EmojiViewHolder holder;
    public final Context context;

    public EmojiLongClickListener(Context context, EmojiViewHolder holder) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean result is returned as is, and View treats it as whether the long
        // click was consumed.
        return EmojiViewHolder.onEmojiLongClick(this.holder, this.context, view);
    }
}
