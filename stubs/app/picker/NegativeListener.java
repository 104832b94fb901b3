// Stand-in (stubs/): the image-picker library that the avatar picker calls (not served); only the members
// the app calls: it opens the gallery or camera intent for the caller's launcher.
package app.picker;

import android.content.DialogInterface;

/** The negative button of the source dialog picks nothing. */
public final class NegativeListener implements DialogInterface.OnClickListener {
    private final PickerDialogCallback callback;

    public NegativeListener(PickerDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onResult(null);
    }
}
