/*
 * Handles a long press on the camera chip by showing a hint anchored to the activity's anchorView,
 * then consumes the event.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class CameraChipLongListener implements View.OnLongClickListener {
    public final NewBrowserActivity activity;

    @Override
    public final boolean onLongClick(View view) {
        NewBrowserActivity activity=this.activity;
    
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        androidx.core.view.ToastHints.show(activity, 2131951892, activity.anchorView, 0);
        // Returning true marks the long press as handled, so Android does not also deliver a
        // normal click.
        return true;
    }

    public CameraChipLongListener(NewBrowserActivity activity) {
        this.activity = activity;
    }
}
