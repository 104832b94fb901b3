/*
 * Dispatches a click across three targets by kind. Kind 0 logs a LoginHomeFragment user out, kind
 * 1 dismisses a BottomSheetDialog, and any other kind skips an AudioPlayerActivity forward. Logout
 * clears the static user and session on NewBrowserActivity, then stores a false logged-in flag and
 * empty user and token preferences, and then goes back.
 */
package app.auth.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.example.fileexplorer.AudioPlayerActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.AppFonts;
import util.Helpers;

public final class LogoutClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LogoutClickListener(Object target, int kind) {

        this.kind=kind;this.target = target;

    }

    @Override
    public final void onClick(View it) {
        int i = this.kind; Object owner = this.target;

        switch (i) {
            case 0 :
                LoginHomeFragment fragment = (LoginHomeFragment) owner;

                AppFonts.tracker.track("auth_logout_clicked");
                NewBrowserActivity.currentUser = null;
                NewBrowserActivity.currentSession = null;
                AppFonts appFonts = AppFonts.instance;
                Context context = fragment.requireContext();
                appFonts.savePreference(context, "userLoggedIn", Boolean.FALSE);
                appFonts.savePreference(fragment.requireContext(), "loggedUser", "");
                appFonts.savePreference(fragment.requireContext(), "authToken", "");
                fragment.requireActivity().onBackPressed();
                return;
            case 1 :
                // The dialog is cast to its AppCompatDialog supertype, since dismiss is the only
                // call made on it.
                AppCompatDialog dialog = (BottomSheetDialog) owner;

                dialog.dismiss();
                return;
            default :
                AudioPlayerActivity activity = (AudioPlayerActivity) owner;

                // For example, currentPosition 10000 plus forwardDelay 5000 gives 15000. The new
                // position is applied only if it does not exceed seekStep; otherwise the position
                // and the player are left unchanged.
                int next = (activity.currentPosition + activity.forwardDelay);
                if (next <= (activity.seekStep)) {
                    activity.currentPosition = next;
                    MediaPlayer player = activity.mediaPlayer;
                    Helpers.throwIfNull(player);
                    (activity.mediaPlayer).seekTo(activity.currentPosition);
                }

                View button = activity.pauseButton;
                Helpers.throwIfNull(button);
                // Pause is re-enabled only if it was disabled, and the method returns the same way
                // whether or not the seek happened.
                if (!(activity.pauseButton).isEnabled()) {
                    button = activity.pauseButton;
                    Helpers.throwIfNull(button);
                    (activity.pauseButton).setEnabled(true);
                    return;
                }

                return;
        }
    }
}
