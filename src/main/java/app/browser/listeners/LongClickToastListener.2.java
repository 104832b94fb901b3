package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

/**
 * Long-press handler that passes activity.anchorView and a string resource to a helper.
 */
public final class LongClickToastListener implements View.OnLongClickListener {
    public final NewBrowserActivity activity;

    public LongClickToastListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        NewBrowserActivity activity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.companion;
        Helpers.checkParamNotNull(activity, "this$0");
        androidx.core.view.ToastHints.show(activity, 2131953281, activity.anchorView, 0);
        // Returning true consumes the long press, so no regular click follows.
        return true;
    }
}
