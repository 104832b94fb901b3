package runnables;

import androidx.room.DelegatingRunnable1G;

import app.adapter.FileListAdapter;
import app.filebrowser.FileListFragment;

import com.example.fileexplorer.activity.ObservedFilesActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a list loaded off the main thread to its screen; posted to the UI thread by the loaders
 * (ConsentFormFailureAndFilesLoader). Kind 4: the observed-files list of ObservedFilesActivity;
 * kind 5: the files of a FileListFragment. Target must match the cast of the chosen branch.
 */
public final class UiListRunnable implements Runnable {
    public final Object target;
    public final Object list;
    public final int kind;

    public UiListRunnable(Object target, Object list, int kind) {
        this.target = target;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: {
                ObservedFilesActivity activity = (ObservedFilesActivity) target;
                FileListAdapter adapter = activity.fileAdapter;
                if (adapter != null) {
                    adapter.submitList((ArrayList) list);
                }
                // Shows the empty text or the list, by the new item count.
                new DelegatingRunnable1G(activity, 8).run();
                return;
            }
            case 5: {
                FileListFragment fragment = (FileListFragment) target;
                // Dropped when the fragment went away while the files were read.
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.displayFiles(new ArrayList<>((List) list), false);
                fragment.setLoading(false);
                return;
            }
            default:
                return;
        }
    }
}
