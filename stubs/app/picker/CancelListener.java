// Stand-in (stubs/): the image-picker library that the avatar picker calls (not served); only the members
// the app calls: it opens the gallery or camera intent for the caller's launcher.
package app.picker;

import android.content.DialogInterface;

/** Cancelling the source dialog picks nothing. */
public final class CancelListener implements DialogInterface.OnCancelListener {
    private final PickerDialogCallback callback;

    public CancelListener(PickerDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.onResult(null);
    }
}
