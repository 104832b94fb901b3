/*
 * Resets the sort icon of a FileListFragment to the ic_sort_descending drawable each time a popup
 * menu it listens to is dismissed.
 */
package app.filebrowser;

import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.ui.binding.FileListBinding;

import util.Helpers;

public final class StatusPopupDismissListener implements PopupMenu.OnDismissListener {
    public final FileListFragment fragment;

    public StatusPopupDismissListener(FileListFragment fileListFragment) {
        this.fragment = fileListFragment;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        FileListFragment fileListFragment = this.fragment;
        FileListFragment.Companion companion = FileListFragment.Companion;
        Helpers.checkNotNullParameter(fileListFragment, "this$0");
        FileListBinding fileListBinding = fileListFragment.fragmentStatusBinding;
        // Throws when fragmentStatusBinding has not been set: the helper reports the uninitialized
        // property, and the trailing throw null raises a NullPointerException if it ever returns.
        if (fileListBinding != null) {
            fileListBinding.sortIcon.setImageDrawable(ContextCompat.getDrawable(fileListFragment.requireContext(), R.drawable.ic_sort_descending));
        } else {
            Helpers.throwUninitializedPropertyAccess("fragmentStatusBinding");
            throw null;
        }
    }
}
