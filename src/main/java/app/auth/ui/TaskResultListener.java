package app.auth.ui;

import android.view.View;
import android.widget.Toast;


import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.google.android.gms.tasks.OnFailureListener;
import com.fenvovo.pluto.PlutoLog;

import java.util.Objects;

/**
 * The login screen's failure callback for the Firebase sign-in task; the owner is the
 * LoginHomeFragment. (The codec-score and messaging callbacks merged in here were library
 * internals and are gone.)
 */
public final class TaskResultListener implements OnFailureListener {
    public final Object owner;

    public TaskResultListener(Object target) {

        this.owner=target;
    }

    @Override
    public final void onFailure(Exception it) {

        LoginHomeFragment fragment = (LoginHomeFragment) this.owner;

        fragment.getBinding().progress.setVisibility(View.GONE);
        // Hides the progress indicator, then shows the exception's localized message as a short
        // toast.
        Toast.makeText(fragment.requireContext(), Objects.toString(it.getLocalizedMessage(), it.toString()), Toast.LENGTH_SHORT).show();
        // evaluates the message and the logger without writing a log entry
        it.getLocalizedMessage();
        Objects.requireNonNull(PlutoLog.Companion);
    }
}
