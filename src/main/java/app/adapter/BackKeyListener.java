/*
 * Handles key events that no view consumed, turning a back-key release into a back press on the
 * controller's host activity; every other key is left unhandled.
 */
package app.adapter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import util.Helpers;

public final class BackKeyListener implements View.OnUnhandledKeyEventListener {
    public final VideoPagerAdapter.PagerMediaController owner;

    @Override
    public final boolean onUnhandledKeyEvent(View v, KeyEvent event) {
        VideoPagerAdapter.PagerMediaController controller = this.owner;
        Helpers.checkParamNotNull(controller, "this$0");
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The down half of a back press is consumed but does nothing, and the work runs on the
            // up half.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }

            if (event.getAction() == KeyEvent.ACTION_UP) {
                Activity activity = controller.hostActivity;
                // With no host activity, the release falls through to return false, so the key
                // counts as unhandled.
                if (activity != null) {
                    activity.onBackPressed();
                    return true;
                }
            }
        }

        return false;
    }

    public BackKeyListener(VideoPagerAdapter.PagerMediaController owner) {
        this.owner = owner;
    }
}
