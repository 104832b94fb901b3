/*
 * Long-press handler for a toolbar control. It shows a short hint anchored to the activity's
 * anchor view and marks the gesture as consumed.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class ToolbarHintLongClickListener implements View.OnLongClickListener {

    public final NewBrowserActivity activity;

    public ToolbarHintLongClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        NewBrowserActivity activity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        // Passes a fixed string resource, the anchor view and a final argument of 0 to
        // ToastHints.show.
        androidx.core.view.ToastHints.show(activity, 2131952581, activity.anchorView, 0);
        // Returning true stops any further long-click handling for this press.
        return true;
    }
}
