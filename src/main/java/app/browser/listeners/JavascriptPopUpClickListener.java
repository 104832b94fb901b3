/*
 * Click handler for the JavaScript pop-up chip. Each click toggles the "_javascriptPopUp" profile
 * setting on the activity's web view. It passes along the captured title view and four chips, and
 * it follows the same call order as the cookies and JavaScript chip listeners.
 */
package app.browser.listeners;

import android.view.View;
import android.widget.TextView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.chip.Chip;

import util.Helpers;

public final class JavascriptPopUpClickListener implements View.OnClickListener {
    public final NewBrowserActivity activity;
    public final TextView titleView;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final Chip chipFourth;

    public JavascriptPopUpClickListener(NewBrowserActivity activity, TextView titleView, Chip chipFirst, Chip chipSecond, Chip chipThird, Chip chipFourth) {
        this.activity = activity;
        this.titleView = titleView;
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.chipThird = chipThird;
        this.chipFourth = chipFourth;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity activity = this.activity;
        TextView titleView = this.titleView;
        Chip chipFirst = this.chipFirst;
        Chip chipSecond = this.chipSecond;
        Chip chipThird = this.chipThird;
        Chip chipFourth = this.chipFourth;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        // Apart from the setting key "_javascriptPopUp", this is the same prepare-then-toggle
        // sequence, run on the web view current at click time.
        activity.getWebView().prepareProfileChange();
        activity.getWebView().toggleProfileSetting("_javascriptPopUp", titleView, chipFirst, chipSecond, chipThird, chipFourth);
    }
}
