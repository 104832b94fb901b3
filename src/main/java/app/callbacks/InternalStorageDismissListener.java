/*
 * When the internal storage screen's popup menu closes, sets a fixed drawable on the menu icon of
 * internalStorageBinding.
 */
package app.callbacks;

import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.ui.binding.ListLayoutBinding;

import com.example.fileexplorer.activity.InternalStorageActivity;

import util.Helpers;

public final class InternalStorageDismissListener implements PopupMenu.OnDismissListener {
    @Override
    public final void onDismiss(PopupMenu menu) {
        InternalStorageActivity activity = this.activity;
        int requestCode = InternalStorageActivity.REQUEST_CODE;
        Helpers.checkParamNotNull(activity, "this$0");
        ListLayoutBinding binding = activity.internalStorageBinding;
        // A null binding means the view was never set up; throwUninitialized runs and the throw
        // stops the call before the icon is changed.
        if (binding == null) {
            Helpers.throwUninitialized("internalStorageBinding");
            throw null;
        }
        binding.menuIcon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231079));
    }

    public final InternalStorageActivity activity;
    public InternalStorageDismissListener(InternalStorageActivity activity) {
        this.activity = activity;
    }
}
