// Stand-in (stubs/): the image-picker library that the avatar picker calls (not served); only the members
// the app calls: it opens the gallery or camera intent for the caller's launcher.
package app.picker;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** The gallery row of the source dialog: picks from the gallery and closes the dialog. */
public final class GalleryOptionListener implements View.OnClickListener {
    private final PickerDialogCallback callback;
    private final AlertDialog dialog;

    public GalleryOptionListener(PickerDialogCallback callback, AlertDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        callback.onResult(MediaSource.GALLERY);
        dialog.dismiss();
    }
}
