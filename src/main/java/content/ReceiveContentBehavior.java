/*
 * Hands every incoming content payload back unchanged. Under the AndroidX listener contract,
 * content returned here is left to the platform's default handling.
 */
package content;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ReceiveContentBehavior implements OnReceiveContentListener {
    @Nullable
    @Override
    public ContentInfoCompat onReceiveContent(@NonNull View view, @NonNull ContentInfoCompat payload) {
        return payload;
    }
}
