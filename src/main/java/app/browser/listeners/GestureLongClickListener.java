/*
 * Long-click handler whose action depends on mode, which is fixed at construction. Mode 0 calls
 * performGesture with "setting_gesture_tabButton". Mode 1 shows the back hint next to contentView,
 * and any other value shows the search hint.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class GestureLongClickListener implements View.OnLongClickListener {
    public final NewBrowserActivity activity;
    public final int mode;

    public GestureLongClickListener(NewBrowserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (mode) {
            case 0:
                NewBrowserActivity activity = this.activity;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0");
                activity.performGesture("setting_gesture_tabButton");
                break;

            case 1:
                NewBrowserActivity activity1 = this.activity;
                NewBrowserActivity.Companion companion1 = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity1, "this$0");
                androidx.core.view.ToastHints.show(activity1, R.string.back, activity1.contentView, 0);
                break;

            default:
                NewBrowserActivity activity2 = this.activity;
                NewBrowserActivity.Companion companion2 = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity2, "this$0");
                androidx.core.view.ToastHints.show(activity2, R.string.search, activity2.contentView, 0);
                break;
        }

        // Returning true consumes the long press, so the view does not also deliver a normal click
        // for it.
        return true;
    }
}
