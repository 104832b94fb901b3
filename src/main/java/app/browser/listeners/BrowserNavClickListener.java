/*
 * Routes a click to one of two activity screens, chosen by the type given at construction: type 0
 * opens bookmarks, and every other value opens downloads.
 */
package app.browser.listeners;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import util.Helpers;

public final class BrowserNavClickListener implements View.OnClickListener {
    public final int type;
    public final NewBrowserActivity activity;

    public BrowserNavClickListener(NewBrowserActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so any unexpected type falls to the downloads action
        // rather than doing nothing.
        switch (this.type) {
            case 0: {
                NewBrowserActivity browserActivity = this.activity;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                browserActivity.openBookmarks();
                return;
            }
            default: {
                NewBrowserActivity browserActivity = this.activity;
                NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
                Helpers.checkParamNotNull(browserActivity, "this$0");
                browserActivity.openDownloads();
                return;
            }
        }
    }
}
