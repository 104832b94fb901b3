/*
 * Each time a popup menu of a MediaListFragment is dismissed, puts the ic_sort_descending drawable
 * back on that fragment's sort icon.
 */
package app.filebrowser;

import android.widget.PopupMenu;

import androidx.core.content.ContextCompat;

import app.ui.binding.FilesBinding;

import util.Helpers;

public final class FilesPopupDismissListener implements PopupMenu.OnDismissListener {
    public final MediaListFragment fragment;

    @Override
    public final void onDismiss(PopupMenu popupMenu) {
        MediaListFragment mediaListFragment = this.fragment;
        MediaListFragment.Companion companion = MediaListFragment.Companion;
        Helpers.checkNotNullParameter(mediaListFragment, "this$0");
        FilesBinding filesBinding = mediaListFragment.binding;
        // An unset binding ends in an exception: the helper reports the uninitialized property,
        // and throw null raises a NullPointerException if it ever returns.
        if (filesBinding != null) {
            filesBinding.sortIcon.setImageDrawable(ContextCompat.getDrawable(mediaListFragment.requireContext(), R.drawable.ic_sort_descending));
        } else {
            Helpers.throwUninitializedPropertyAccess("fragmentFilesBinding");
            throw null;
        }
    }

    public FilesPopupDismissListener(MediaListFragment mediaListFragment) {
        this.fragment = mediaListFragment;
    }
}
