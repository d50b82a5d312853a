/*
 * Checks that EmojiLongClickListener answers as the holder's handler does, which opens the view's
 * context menu: false while the parent is detached and no menu is offered, then true once attached
 * with a menu item, both when called directly and through performLongClick.
 */
package emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.emoji2.emojipicker.EmojiViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiLongClickListenerTest {
    @Test
    public void longClickAnswersWhatTheHolderAnswers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View emoji = new View(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(emoji);
        EmojiLongClickListener listener = new EmojiLongClickListener(activity, new EmojiViewHolder(emoji));
        emoji.setOnLongClickListener(listener);
        // The FrameLayout has no parent yet, so the context-menu request ends without a menu being
        // shown.
        assertFalse(listener.onLongClick(emoji));

        activity.setContentView(parent);
        // Adding one item gives the context menu something to show.
        emoji.setOnCreateContextMenuListener((menu, view, info) -> menu.add("❤"));
        assertTrue(listener.onLongClick(emoji));
        assertEquals(true, emoji.performLongClick());
    }
}
