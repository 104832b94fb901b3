package androidx.room;

import android.adservices.topics.GetTopicsRequest;

import com.applovin.impl.sdk.aa_2;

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
        // Kind 0 passes target as the Runnable and argument as the executor.
        switch (kind) {
            case 0:
                TransactionExecutor.a((Runnable) target, (TransactionExecutor) argument);
                return;

            case 1:
                // Kind 1 needs target and argument of the types cast in requestTopics().
                requestTopics();
                return;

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

    private final void requestTopics() {
        aa_2.a((aa_2) target, (GetTopicsRequest) argument);
    }
}
