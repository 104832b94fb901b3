/*
 * Catches key events that no view handled and turns a released Back key into onBackPressed on the
 * video controller's activity.
 */
package app.callbacks;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.example.fileexplorer.activity.VideoViewActivity;

import util.Helpers;

public final class VideoBackKeyListener implements View.OnUnhandledKeyEventListener {
    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        VideoViewActivity.VideoMediaController controller = this.controller;
        Helpers.checkParamNotNull(controller, "this$0");
        int keyCode = event.getKeyCode();
        boolean handled = true;
        // Back key: the press is consumed, the release leaves the activity.
        if (keyCode == 4) {
            if (event.getAction() == 0) {
                return handled;
            }
            if (event.getAction() == 1) {
                Activity activity = controller.activity;
                // With no activity on the controller, the release is not consumed and false is
                // returned; any other key or action also returns false.
                if (activity != null) {
                    activity.onBackPressed();
                    return handled;
                }
            }
        }
        return false;
    }

    public final VideoViewActivity.VideoMediaController controller;
    public VideoBackKeyListener(VideoViewActivity.VideoMediaController controller) {
        this.controller = controller;
    }
}
