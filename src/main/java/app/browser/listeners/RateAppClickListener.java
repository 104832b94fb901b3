/*
 * Handles the submit button of the rating dialog. It marks DISPLAY_RATE_DIALOG true, then branches
 * on the stored RATE_VALUE. A value of 4 or more closes the dialog and asks the Play review
 * library for a review flow. A value of 1 to 3 closes it with a thank-you toast, and 0 or less
 * keeps it open with a reminder toast.
 */
package app.browser.listeners;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import analytics.AppFonts;
import util.Helpers;

public final class RateAppClickListener implements View.OnClickListener{

    public final NewBrowserActivity activity;
    public final Dialog dialog;
    public RateAppClickListener(NewBrowserActivity activity1, Dialog dialog1)
    {
  this.activity = activity1;
   this.dialog = dialog1;

    }

    @Override
    public void onClick(View v) {

        Context activity = this.activity;
        AppFonts id = AppFonts.Preferences;

        Dialog dialog1 = this.dialog;
        // Written before any branch, so the flag is set even when no rating was picked.
        id.putBoolean(activity, "DISPLAY_RATE_DIALOG", Boolean.TRUE);
        Integer rateValue = id.getInt(activity, "RATE_VALUE");
        Helpers.throwIfNull(rateValue);
        int rateValue_ = rateValue;
        // For example, a rating of 5 starts the review request, 2 shows the long toast and 0 shows
        // the short one.
        if (rateValue_ >= 4) {
            dialog1.dismiss();
            // The review manager is built from the application context, and the activity is used
            // instead when that context is null.
            Context context_1 = activity.getApplicationContext();
            if (context_1 == null) {
                context_1 = activity;
            }

            final Context context1=context_1;
            final ReviewManager manager = ReviewManagerFactory.create(context1);
            // request the in-app review flow; without the Play Store the task fails right away
            Task<ReviewInfo> request = manager.requestReviewFlow();
            // The listener runs whether the request succeeded or failed: the review flow when
            // granted, otherwise the app's store page.
            request.addOnCompleteListener(new ReviewRequestListener(manager, activity));
        }  else if (rateValue_ > 0) {
            dialog1.dismiss();
            Toast.makeText(activity.getApplicationContext(), (CharSequence)"Rated successfully!", 1).show();
        } else {
            Toast.makeText(activity.getApplicationContext(), (CharSequence)"Rating not selected", 0).show();
        }

    }

}
