/*
 * Loops a page's video: each time its media player reports that playback has finished, the video
 * view held by the captured page holder is started again.
 */
package app.adapter;

import android.media.MediaPlayer;

import util.Helpers;

public final class AutoReplayListener implements MediaPlayer.OnCompletionListener {
    public final VideoPagerAdapter.VideoPageViewHolder holder;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        VideoPagerAdapter.VideoPageViewHolder holder = this.holder;

        Helpers.checkParamNotNull(holder, "$holder");
        holder.videoView.start();
    }

    public AutoReplayListener(VideoPagerAdapter.VideoPageViewHolder holder) {
        this.holder = holder;
    }
}
