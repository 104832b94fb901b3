package androidx.core.view;

import android.content.Context;
import android.widget.Toast;

/**
 * The browser's long-press hints: a button held down names its action in a short toast. Not part
 * of AndroidX; the app's own helper kept under the name its callers use.
 */
public final class ToastHints {
    private ToastHints() {
    }

    /**
     * Shows the hint text resId. owner is the context the caller holds the hint for; duration 0
     * is a short toast, anything else a long one.
     */
    public static void show(Context context, int resId, Object owner, int duration) {
        Toast.makeText(context, resId, duration == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
