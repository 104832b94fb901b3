/*
 * Handles a tap that picks rating 4 on a review form. The activity is asked to show rating 4 in
 * the form's binding. Then 4 is stored under RATE_VALUE through the AppFonts preference helper.
 */
package app.browser.listeners;

import android.view.View;

import app.binding.ItemSettingsBinding;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import analytics.AppFonts;
import util.Helpers;

public final class ReviewRatingFourClickListener implements View.OnClickListener {
    public final ItemSettingsBinding reviewBinding;
    public final NewBrowserActivity activity;

    public ReviewRatingFourClickListener(NewBrowserActivity activity, ItemSettingsBinding reviewBinding) {
        this.activity = activity;
        this.reviewBinding = reviewBinding;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity browserActivity = this.activity;
        ItemSettingsBinding reviewAddReviewBinding = this.reviewBinding;
        AppFonts appFonts = AppFonts.instance;
        NewBrowserActivity.Companion companion = NewBrowserActivity.COMPANION;
        Helpers.checkParamNotNull(browserActivity, "this$0");
        Helpers.checkParamNotNull(reviewAddReviewBinding, "$reviewAddReviewBinding");
        browserActivity.setReviewRating(4, reviewAddReviewBinding);
        // The preference is written after the UI update, so if setReviewRating throws, the stored
        // rating keeps its previous value.
        appFonts.putPref(browserActivity, "RATE_VALUE", 4);
    }
}
