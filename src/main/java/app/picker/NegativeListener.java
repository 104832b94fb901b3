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
