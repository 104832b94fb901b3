/*
 * Loops playback: when the media player reports completion, it looks up the activity's video view
 * and starts it again.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.example.fileexplorer.R;
import com.example.fileexplorer.activity.VideoViewActivity;

import util.Helpers;

public final class VideoLoopListener implements MediaPlayer.OnCompletionListener {

    public final VideoViewActivity activity;

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoViewActivity activity = this.activity;
        int defaultState = VideoViewActivity.DEFAULT_STATE;
        Helpers.checkParamNotNull(activity, "this$0");
        ((VideoView) activity.findCachedView(R.id.videoView)).start();
    }

    public VideoLoopListener(VideoViewActivity activity) {
        this.activity = activity;
    }
}
