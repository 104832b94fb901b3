package androidx.room;

import java.util.ArrayList;
import java.util.List;

import app.filebrowser.MediaListFragment;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable2B implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        // Every kind runs the app's body below. (The other kinds were Room and SDK internals;
        // those libraries run their own.)
        switch (kind) {
            default:
                MediaListFragment fragment = (MediaListFragment) target;
                List list = (List) argument;
                // The list is copied into a new ArrayList, so later changes to the passed list do
                // not reach the fragment through this call.
                fragment.refreshVideos(new ArrayList<>(list), false);
                return;
        }
    }
    public DelegatingRunnable2B(final Object ob, final Object arg1, final int k) { target=ob; argument=arg1; kind=k; }
}
