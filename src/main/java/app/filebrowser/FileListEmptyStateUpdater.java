package app.filebrowser;

import android.view.View;


import app.adapter.MediaAdapter2;

import app.ui.binding.FileListBinding;

import util.Helpers;

/**
 * Runnable whose action is chosen by kind. target must be of the type the chosen case casts it to,
 * or run throws ClassCastException.
 */
public final class FileListEmptyStateUpdater implements Runnable {
    public final Object target;
    public final int kind;

    public FileListEmptyStateUpdater(Object target, int opCode) {
        this.kind = opCode;
        this.target = target;
    }

    @Override
    public final void run() {
        // kind selects the action, target is the object it works on
        switch (kind) {
            // Every kind lands here, so target must be a FileListFragment. (Kinds 0 to 2 were
            // ad-SDK internals; the SDK runs its own.)
            default:
                FileListFragment this$0 = (FileListFragment) target;

                Helpers.checkParamNotNull(this$0, "this$0");
                boolean isListEmpty = false;
                MediaAdapter2 mediaAdapter = this$0.adapter;
                // A null adapter counts as not empty, so the list stays shown and the empty view
                // stays hidden.
                if (mediaAdapter != null && mediaAdapter.getItemCount() == 0) {
                    isListEmpty = true;
                }
                // The two branches mirror each other. Empty hides the list (recyclerView) and
                // fileFilterLayout (8 is View.GONE) and shows emptyView (0 is View.VISIBLE).
                // Non-empty does the reverse.
                if (isListEmpty) {
                    FileListBinding fileListBinding = this$0.fragmentStatusBinding;
                    // The binding is re-read and re-checked before every use. The explicit throw
                    // null means no path ever continues with a null binding.
                    if (fileListBinding == null) {
                        Helpers.throwUninitialized("fragmentStatusBinding");
                        throw null;
                    }
                    fileListBinding.recyclerView.setVisibility(8);
                    FileListBinding statusBinding2 = this$0.fragmentStatusBinding;
                    if (statusBinding2 == null) {
                        Helpers.throwUninitialized("fragmentStatusBinding");
                        throw null;
                    }
                    statusBinding2.emptyView.setVisibility(0);
                    FileListBinding fragmentStatusBinding = this$0.fragmentStatusBinding;
                    if (fragmentStatusBinding == null) {
                        Helpers.throwUninitialized("fragmentStatusBinding");
                        throw null;
                    }
                    View view = fragmentStatusBinding.fileFilterLayout;
                    Helpers.checkNotNullNamed(view, "fragmentStatusBinding.fileFilterLayout");
                    view.setVisibility(8);
                } else {
                    FileListBinding statusBinding = this$0.fragmentStatusBinding;
                    if (statusBinding == null) {
                        Helpers.throwUninitialized("fragmentStatusBinding");
                        throw null;
                    }
                    statusBinding.recyclerView.setVisibility(0);
                    FileListBinding fileListBinding2 = this$0.fragmentStatusBinding;
                    if (fileListBinding2 == null) {
                        Helpers.throwUninitialized("fragmentStatusBinding");
                        throw null;
                    }
                    fileListBinding2.emptyView.setVisibility(8);
                    FileListBinding fragmentStatusBinding2 = this$0.fragmentStatusBinding;
                    if (fragmentStatusBinding2 == null) {
                        Helpers.throwUninitialized("fragmentStatusBinding");
                        throw null;
                    }
                    View view2 = fragmentStatusBinding2.fileFilterLayout;
                    Helpers.checkNotNullNamed(view2, "fragmentStatusBinding.fileFilterLayout");
                    view2.setVisibility(0);
                }
        }

    }
}
