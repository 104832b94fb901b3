package app.toast;

import android.content.Context;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Shows short messages through one shared toast, so a new message replaces the one on screen
 * instead of queueing behind it. The context is held weakly.
 */
public final class ToastHelper {
    public static ToastHelper instance;
    public static WeakReference<Context> contextRef = new WeakReference<>(null);
    public Toast toast;

    public ToastHelper(Context context) {
        contextRef = new WeakReference<>(context.getApplicationContext());
    }

    /** Shows the text briefly, reusing the shared toast when there is one. */
    public static void show(Context context, String text) {
        if (instance == null || contextRef.get() == null) {
            instance = new ToastHelper(context);
        }
        if (instance.toast == null) {
            instance.toast = Toast.makeText(contextRef.get(), text, Toast.LENGTH_SHORT);
        } else {
            instance.toast.setText(text);
            instance.toast.setDuration(Toast.LENGTH_SHORT);
        }
        instance.toast.show();
    }
}
