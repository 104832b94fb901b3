/*
 * Handles a click for one of two unrelated screens, choosing the branch from the kind given at
 * construction and casting the stored target to match. Kind 0 treats the target as a
 * LoginHomeFragment and sends a back press to its host activity. Any other kind treats the target
 * as an AudioPlayerActivity and pauses its player. The caller must pair each kind with a target of
 * the matching type, because the cast happens only when the click arrives.
 */
package app.auth.ui;

import android.media.MediaPlayer;
import android.view.View;

import com.calvetec.browser.ui.auth.LoginHomeFragment;
import com.example.fileexplorer.AudioPlayerActivity;

import util.Helpers;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the login branch, and any other value, negative ones included, selects the audio
     * branch.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {

        this.kind=kind;this.target = target;

    }

    @Override
    public final void onClick(View it) {
        int i = this.kind; Object owner = this.target;

        switch (i) {
            case 0 :
                LoginHomeFragment fragment = (LoginHomeFragment) owner;

                fragment.requireActivity().onBackPressed();
                return;
            default :
                // Pauses playback, then swaps the controls: play is enabled and shown, and pause
                // is disabled and hidden.
                AudioPlayerActivity activity = (AudioPlayerActivity) owner;

                MediaPlayer player = activity.mediaPlayer;
                // Helpers.throwIfNull is called on each field just before that field is used.
                Helpers.throwIfNull(player);
                (activity.mediaPlayer).pause();
                View button = activity.playButton;
                Helpers.throwIfNull(button);
                (activity.playButton).setEnabled(true);
                button = activity.pauseButton;
                Helpers.throwIfNull(button);
                (activity.pauseButton).setEnabled(false);
                button = activity.playButton;
                Helpers.throwIfNull(button);
                (activity.playButton).setVisibility(View.VISIBLE);
                button = activity.pauseButton;
                Helpers.throwIfNull(button);
                (activity.pauseButton).setVisibility(View.GONE);
                return;
        }
    }
}
