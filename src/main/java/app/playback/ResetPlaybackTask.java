/*
 * Runnable that resets a PlaybackController: it zeroes the shared state's position, clears its
 * pending value, then calls reset on the controller.
 */
package app.playback;

public final class ResetPlaybackTask implements Runnable {
    public final PlaybackController controller;

    public ResetPlaybackTask(PlaybackController playbackController) {
        this.controller = playbackController;
    }

    public final void run() {
        PlaybackController controller = this.controller;
        PlaybackState playbackState = controller.state;
        playbackState.position = 0;
        playbackState.pending = null;
        controller.reset(com.android.billingclient.api.f_2.k);
    }
}
