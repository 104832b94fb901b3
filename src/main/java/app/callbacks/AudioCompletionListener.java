/*
 * Once playback completes, releases the activity's stored mediaPlayer rather than the player
 * passed in. AudioPreparedListener sets that field, so it is expected to be non-null here.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.example.fileexplorer.activity.AudioPickActivity;

import util.Helpers;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer player) {
        AudioPickActivity activity = this.activity;
        Helpers.checkParamNotNull(activity, "this$0");
        MediaPlayer mediaPlayer = activity.mediaPlayer;
        Helpers.checkNotNull(mediaPlayer);
        mediaPlayer.release();
    }

    public final AudioPickActivity activity;
    public AudioCompletionListener(AudioPickActivity activity) {
        this.activity = activity;
    }
}
