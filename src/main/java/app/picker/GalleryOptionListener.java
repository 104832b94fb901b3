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
