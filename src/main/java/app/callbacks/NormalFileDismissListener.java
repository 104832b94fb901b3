/*
 * When the normal file picker's popup menu closes, sets a fixed drawable on the icon view of
 * activityNormalFilePickBinding.
 */
package app.callbacks;

import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.ui.binding.ProgressLayoutBinding;

import com.example.fileexplorer.activity.NormalFilePickActivity;

import util.Helpers;

public final class NormalFileDismissListener implements PopupMenu.OnDismissListener {
    @Override
    public final void onDismiss(PopupMenu menu) {
        NormalFilePickActivity activity = this.activity;
        int requestCode = NormalFilePickActivity.DEFAULT_MAX_NUMBER;
        Helpers.checkParamNotNull(activity, "this$0");
        ProgressLayoutBinding binding = activity.activityNormalFilePickBinding;
        // The binding must exist by the time the menu closes; if it is null, throwUninitialized
        // runs and the throw ends the call before the icon is touched.
        if (binding == null) {
            Helpers.throwUninitialized("activityNormalFilePickBinding");
            throw null;
        }
        binding.icon.setImageDrawable(ContextCompat.getDrawable(activity, 2131231079));
    }

    public final NormalFilePickActivity activity;
    public NormalFileDismissListener(NormalFilePickActivity activity) {
        this.activity = activity;
    }
}
