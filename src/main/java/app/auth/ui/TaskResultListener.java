package app.auth.ui;

import android.view.View;
import android.widget.Toast;

import binding.FragmentLoginHomeBinding;
import codec.CodecInfo;
import codec.CodecSelector;
import download.DownloadAdapter;
import media.TrackFormat;

import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenvovo.pluto.PlutoLog;

import java.util.Objects;

/**
 * The owner's type depends on the callback: TrackFormat for getScore, LoginHomeFragment for
 * onFailure, FirebaseMessaging for onSuccess. Any other type throws ClassCastException.
 */
public final class TaskResultListener implements OnFailureListener, CodecSelector.ScoreProvider, OnSuccessListener {
    public final Object owner;

    public TaskResultListener(Object target) {

        this.owner=target;
    }

    @Override
    public final int getScore(Object candidate) {
        TrackFormat format = (TrackFormat) this.owner;
        CodecInfo codecInfo = (CodecInfo) candidate;
        // The score is 1 if the codec supports the format, 0 if not, and -1 if the query throws.
        int score = -1;
        try {
            score = codecInfo.supports(format) ? 1 : 0;
        } catch (CodecSelector.QueryException ignored) {}
        return score;
    }

    @Override
    public final void onFailure(Exception it) {

        LoginHomeFragment fragment = (LoginHomeFragment) this.owner;

        ((FragmentLoginHomeBinding) fragment.getBinding()).progress.setVisibility(View.GONE);
        // Hides the progress indicator, then shows the exception's localized message as a short
        // toast.
        Toast.makeText(fragment.requireContext(), it.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        // evaluates the message and the logger without writing a log entry
        it.getLocalizedMessage();
        Objects.requireNonNull(PlutoLog.Companion);
    }

    @Override
    public final void onSuccess(Object result) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.owner;

        DownloadAdapter adapter = (DownloadAdapter) result;
        // Schedules an immediate sync only if the condition holds, the queue has an entry, and no
        // sync is already running.
        if (messaging.g.b() && (adapter.queue.peek() != null)) {
            boolean syncing;
            // The syncing flag is read under the adapter's monitor.
            synchronized (adapter) {
                syncing = adapter.syncing;
            }
            if (!syncing) {
                adapter.scheduleSync(0L);
            }
        }
    }
}
