package app.picker;

import android.content.DialogInterface;

/** Dismissal of the source dialog; the picker has nothing to release. */
public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
