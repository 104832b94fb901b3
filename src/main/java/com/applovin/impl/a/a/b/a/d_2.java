package com.applovin.impl.a.a.b.a;

import android.view.View;


import app.adapter.MediaAdapter2;

import app.ui.binding.FileListBinding;

import app.filebrowser.FileListFragment;

import util.Helpers;

/**
 * Runnable whose action is chosen by a. b must be of the type the chosen case casts it to, or run
 * throws ClassCastException.
 */
public final class d_2 implements Runnable {
    public final Object b;
    public final int a;

    public d_2(Object target, int opCode) {
        this.a = opCode;
        this.b = target;
    }

    @Override
    public final void run() {
        // a selects the action, b is the object it works on
        switch (a) {
            // Every a lands here, so b must be a FileListFragment. (Kinds 0 to 2 were ad-SDK
            // internals; the SDK runs its own.)
            default:
                FileListFragment this$0 = (FileListFragment) b;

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
