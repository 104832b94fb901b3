package helper

import android.media.MediaPlayer
import com.example.fileexplorer.AudioPlayerActivity

/**
 * Starts the audio player's track once it is prepared: the seek bar and the total time take the
 * track's duration, playback starts and the progress runnable begins updating the current time.
 */
class PreparedListener(private val activity: AudioPlayerActivity) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        activity.duration = mp.duration
        activity.seekBar.max = activity.duration
        activity.totalTimeText.text = AudioPlayerActivity.formatDuration(activity.duration.toLong())
        mp.start()
        activity.handler.removeCallbacks(activity.progressRunnable)
        activity.handler.post(activity.progressRunnable)
    }
}
