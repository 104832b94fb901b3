/*
 * Dialog button handler that loads the captured URL in the activity's web view. It does the same
 * thing whichever button index i is passed.
 */
package app.browser.listeners;

import android.content.DialogInterface;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import util.Helpers;

public final class UrlConfirmClickListener implements DialogInterface.OnClickListener {
    public final NewBrowserActivity activity;
    public final String url;

    public UrlConfirmClickListener(NewBrowserActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        NewBrowserActivity activity = this.activity;
        String url = this.url;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        activity.getWebView().loadUrl(url.startsWith("http://") ? "https://" + url.substring(7) : url);
    }
}
