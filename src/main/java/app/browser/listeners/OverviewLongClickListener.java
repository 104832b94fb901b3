/*
 * Long-press handler for the browser's overview button that records a settings-click event through
 * the activity. It returns true, which marks the long press as consumed so no click follows it.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class OverviewLongClickListener implements View.OnLongClickListener {
    public final NewBrowserActivity activity;

    public OverviewLongClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        NewBrowserActivity activity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.companion;
        Helpers.checkParamNotNull(activity, "this$0");
        activity.trackSettingClick("setting_gesture_overViewButton");
        return true;
    }
}
