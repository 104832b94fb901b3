/*
 * Handles the later button of the rating dialog. It sets the same DISPLAY_RATE_DIALOG flag that
 * RateAppClickListener sets, then dismisses the dialog without asking for a rating.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import analytics.AppFonts;

public final class RateLaterClickListener implements View.OnClickListener{

    public final NewBrowserActivity activity;
    public final Dialog dialog;

    public RateLaterClickListener(NewBrowserActivity activity1,Dialog dialog1)
    {
        this.activity = activity1;
        this.dialog  = dialog1;

    }

    @Override
    public void onClick(View v) {
        AppFonts id = AppFonts.Preferences;
        NewBrowserActivity activity_ = activity;

        Dialog dialog_ = dialog;
        id.putBoolean(activity_, "DISPLAY_RATE_DIALOG", Boolean.TRUE);
        dialog_.dismiss();

    }
}
