/*
 * Either refreshes the storage screen by calling its loadFiles, or matches the video list's
 * recycler view, header and empty view to whether the recycler's adapter holds items. No state is
 * kept between runs. Each run reads the captured object's binding and adapter as they are at that
 * moment, so the same task gives a fresh result whenever it runs after the list changes.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.example.fileexplorer.activity.StorageActivity;

import app.ui.binding.FilesBinding;
import app.filebrowser.MediaListFragment;

import util.Helpers;

/**
 * Runnable shared by several screens: 2 reloads the storage screen's files, any other shows the
 * video list's empty state or its list. classId picks the branch, and captured must match the type
 * that branch casts to.
 */
public final /* synthetic */ class StorageReloadTask implements Runnable {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object captured;

    public /* synthetic */ StorageReloadTask(Object obj, int classId) {
        this.classId = classId;
        this.captured = obj;
    }

    public final void run() {
        boolean isEmpty = true;
        switch (this.classId) {
            // Only classId 2 reaches here; the work is handed to loadFiles and no view is touched.
            case 2:
                StorageActivity storageActivity = (StorageActivity) this.captured;
                Helpers.checkParamNotNull(storageActivity, "this$0");
                storageActivity.loadFiles();
                return;
            default:
                // Every classId except 2 lands here, so captured must be a MediaListFragment or
                // the cast throws ClassCastException.
                MediaListFragment mediaListFragment = (MediaListFragment) this.captured;
                Helpers.checkParamNotNull(mediaListFragment, "this$0");
                FilesBinding filesBinding = mediaListFragment.binding;
                if (filesBinding != null) {
                    RecyclerView.Adapter adapter = filesBinding.recyclerView.getAdapter();
                    // A null adapter counts as not empty: with no adapter set, the recycler and
                    // header are shown and the empty view hidden. An adapter with 4 items gives 4
                    // != 0, so isEmpty becomes false. Only an adapter reporting 0 items takes the
                    // empty path.
                    if (adapter == null || adapter.getItemCount() != 0) {
                        isEmpty = false;
                    }
                    if (isEmpty) {
                        // binding is read and null-checked again before each view. A
                        // null at any read ends this branch in throw null.
                        FilesBinding filesBinding2 = mediaListFragment.binding;
                        if (filesBinding2 == null) {
                            Helpers.throwUninitialized("binding");
                            throw null;
                        }
                        // 8 is View.GONE, so the recycler and header are hidden here and the empty
                        // view is then made visible with 0.
                        filesBinding2.recyclerView.setVisibility(8);
                        FilesBinding filesBinding3 = mediaListFragment.binding;
                        if (filesBinding3 == null) {
                            Helpers.throwUninitialized("binding");
                            throw null;
                        }
                        filesBinding3.listHeader.setVisibility(8);
                        FilesBinding filesBinding4 = mediaListFragment.binding;
                        if (filesBinding4 != null) {
                            filesBinding4.emptyView.setVisibility(0);
                            return;
                        } else {
                            Helpers.throwUninitialized("binding");
                            throw null;
                        }
                    } else {
                        FilesBinding filesBinding5 = mediaListFragment.binding;
                        if (filesBinding5 == null) {
                            Helpers.throwUninitialized("binding");
                            throw null;
                        }
                        // Mirror of the empty path: the recycler and header become visible (0) and
                        // the empty view gone (8).
                        filesBinding5.recyclerView.setVisibility(0);
                        FilesBinding filesBinding6 = mediaListFragment.binding;
                        if (filesBinding6 == null) {
                            Helpers.throwUninitialized("binding");
                            throw null;
                        }
                        filesBinding6.listHeader.setVisibility(0);
                        FilesBinding filesBinding7 = mediaListFragment.binding;
                        if (filesBinding7 != null) {
                            filesBinding7.emptyView.setVisibility(8);
                            return;
                        } else {
                            Helpers.throwUninitialized("binding");
                            throw null;
                        }
                    }
                } else {
                    // A binding that is null on the first read ends the run here, before any view
                    // changes.
                    Helpers.throwUninitialized("binding");
                    throw null;
                }
        }
    }
}
