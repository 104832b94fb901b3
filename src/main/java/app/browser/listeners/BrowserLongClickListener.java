/*
 * Shows a brief hint when the user long-presses a browser control, then reports the gesture as
 * handled.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

/**
 * Long-press handler that passes a fixed string resource and activity.anchorView to ToastHints.show.
 */
public final class BrowserLongClickListener implements View.OnLongClickListener {

    public final NewBrowserActivity activity;

    public BrowserLongClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        NewBrowserActivity activity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        // Null check on the captured activity, made before the activity is passed to the hint
        // helper.
        Helpers.checkParamNotNull(activity, "this$0");
        androidx.core.view.ToastHints.show(activity, 2131953275, activity.anchorView, 0);
        // Returning true tells Android the long press was consumed, so no further long-click
        // handling is done for this gesture.
        return true;
    }
}
