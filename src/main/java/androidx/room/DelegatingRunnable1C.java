/*
 * Decides on run whether the files fragment shows its list or its empty view. It reads the
 * adapter's item count through the fragment's binding, then sets the recycler view, list header
 * and empty view together, so either the list with its header or the empty view is visible. The
 * binding is read again before each view change and must be non-null at every read.
 */
package androidx.room;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.FilesBinding;

import app.filebrowser.MediaFilesFragment;

import util.Helpers;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable1C implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Every kind runs the app's body below. (The other kinds were Room and SDK internals;
        // those libraries run their own.)
        switch (kind) {
            // There are no case labels, so every kind passed to the constructor reaches this
            // branch.
            default:
                // Shows the empty view instead of the list when the adapter has no items
                MediaFilesFragment fragment = (MediaFilesFragment) target;
                FilesBinding binding = fragment.binding;
                if (binding == null) {
                    Helpers.throwUninitialized("fragmentFilesBinding");
                    // If throwUninitialized returns instead of throwing, throw null still ends the
                    // branch with a NullPointerException before any view is touched.
                    throw null;
                }
                // A missing adapter leaves isEmpty false, so a list with no adapter is shown with
                // its header rather than the empty view.
                boolean isEmpty = false;
                RecyclerView.Adapter<?> adapter = binding.recyclerView.getAdapter();
                if (adapter != null) {
                    if (adapter.getItemCount() == 0) isEmpty = true;
                }
                // Example: an adapter with 0 items hides the list and header and shows the empty
                // view, while 5 items do the reverse.
                if (isEmpty) {
                    binding = fragment.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    binding.recyclerView.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    binding.listHeader.setVisibility(View.GONE);
                    binding = fragment.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding = fragment.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding = fragment.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    binding.listHeader.setVisibility(View.VISIBLE);
                    binding = fragment.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("fragmentFilesBinding");
                        throw null;
                    }
                    binding.emptyView.setVisibility(View.GONE);
                }
        }
    }
    /**
     * Stores the target without a type check, so it must be a MediaFilesFragment by the time run
     * casts it.
     */
    public DelegatingRunnable1C(final Object ob, final int k) { target=ob; kind=k; }
}
