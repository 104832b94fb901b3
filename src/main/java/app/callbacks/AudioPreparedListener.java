/*
 * Once the player is prepared, stores it in the activity's mediaPlayer field, the one
 * AudioCompletionListener releases, and starts playback.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.example.fileexplorer.activity.AudioPickActivity;

import util.Helpers;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AudioPickActivity activity = this.activity;
        Helpers.checkParamNotNull(activity, "this$0");
        activity.mediaPlayer = mediaPlayer;
        Helpers.checkNotNull(mediaPlayer);
        mediaPlayer.start();
    }

    public final AudioPickActivity activity;
    public AudioPreparedListener(AudioPickActivity activity) {
        this.activity = activity;
    }
}
