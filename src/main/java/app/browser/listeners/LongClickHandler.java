/*
 * Long-click handler that shows a hint next to the activity's contentView. Mode 0 shows the
 * bookmarkThisPage string, and any other mode value shows the forward string.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.R;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class LongClickHandler implements View.OnLongClickListener {
    public final NewBrowserActivity activity;
    public final int mode;

    public LongClickHandler(NewBrowserActivity activity, int mode) {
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
                androidx.core.view.ToastHints.show(activity, R.string.bookmarkThisPage, activity.contentView, 0);
                break;

            default:
                NewBrowserActivity activity1 = this.activity;
                NewBrowserActivity.Companion companion1 = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity1, "this$0");
                androidx.core.view.ToastHints.show(activity1, R.string.forward, activity1.contentView, 0);
                break;
        }

        // Returning true consumes the long press, so no ordinary click follows it on the same
        // view.
        return true;
    }
}
