/*
 * When a popup menu attached to a MediaFilesFragment closes, resets that fragment's sort icon to
 * the ic_sort_descending drawable.
 */
package app.filebrowser;

import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.ui.binding.FilesBinding;

import util.Helpers;

public final class DirectoryPopupDismissListener implements PopupMenu.OnDismissListener {
    public final MediaFilesFragment fragment;

    public DirectoryPopupDismissListener(MediaFilesFragment mediaFilesFragment) {
        this.fragment = mediaFilesFragment;
    }

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        MediaFilesFragment mediaFilesFragment = this.fragment;
        MediaFilesFragment.Companion companion = MediaFilesFragment.Companion;
        Helpers.checkNotNullParameter(mediaFilesFragment, "this$0");
        FilesBinding filesBinding = mediaFilesFragment.binding;
        // The binding may be unset. That branch ends in an exception either way, since throw null
        // raises a NullPointerException if the helper returns.
        if (filesBinding != null) {
            filesBinding.sortIcon.setImageDrawable(ContextCompat.getDrawable(mediaFilesFragment.requireContext(), R.drawable.ic_sort_descending));
        } else {
            Helpers.throwUninitializedPropertyAccess("fragmentFilesBinding");
            throw null;
        }
    }
}
