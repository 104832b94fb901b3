/*
 * On a long press, passes a fixed string resource and the activity context to ToastHints.show.
 */
package app.browser.listeners;

import static util.Helpers.throwIfParamNull;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

/**
 * Long-click listener that passes a fixed string resource to the message helper.
 */
public final  class ToastLongClickListener implements View.OnLongClickListener {

    public final NewBrowserActivity activity;

    public ToastLongClickListener(NewBrowserActivity newBrowserActivity) {
        this.activity = newBrowserActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        NewBrowserActivity newBrowserActivity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        throwIfParamNull(newBrowserActivity, "this$0");
        androidx.core.view.ToastHints.show(newBrowserActivity, 2131953284, newBrowserActivity.activityContext, 0);
        // Returning true marks the long press as handled, so the view does not also run its click
        // action for that press.
        return true;
    }
}
