/*
 * On a long press, shows a string resource through ToastHints, passing the activity and its
 * hostActivity. It returns true so the long press counts as handled and no ordinary click follows
 * it.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import util.Helpers;

public final class ShowHintLongClickListener implements View.OnLongClickListener {
    public final NewBrowserActivity activity;

    public ShowHintLongClickListener(NewBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        NewBrowserActivity browserActivity = this.activity;
        NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
        Helpers.checkParamNotNull(browserActivity, "this$0");
        androidx.core.view.ToastHints.show(browserActivity, 2131953301, browserActivity.hostActivity, 0);
        return true;
    }
}
