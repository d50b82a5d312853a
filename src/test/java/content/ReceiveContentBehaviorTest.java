/*
 * Registers ReceiveContentBehavior on a plain view for text types, sends it a plain-text clipboard
 * payload, and expects the same clip back as the remaining content.
 */
package content;

import static org.junit.Assert.assertSame;

import android.content.ClipData;
import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReceiveContentBehaviorTest {
    @Test
    public void payloadComesBackWholeAndUnconsumed() {
        View view = new View(RuntimeEnvironment.getApplication());
        ViewCompat.setOnReceiveContentListener(view, new String[] {"text/*"}, new ReceiveContentBehavior());
        ContentInfoCompat payload = new ContentInfoCompat.Builder(
                ClipData.newPlainText("label", "xin chào"), ContentInfoCompat.SOURCE_CLIPBOARD).build();
        ContentInfoCompat remaining = ViewCompat.performReceiveContent(view, payload);
        // assertSame checks identity, so the remainder must carry the very clip that was sent.
        assertSame(payload.getClip(), remaining.getClip());
    }
}
