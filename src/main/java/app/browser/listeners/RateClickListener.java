/*
 * Handles the one-star choice in the review layout. The activity first draws a rating of 1 into
 * the given binding, then the value 1 is saved under "RATE_VALUE" through the AppFonts singleton.
 */
package app.browser.listeners;

import static util.Helpers.throwIfParamNull;

import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.binding.ItemSettingsBinding;
import analytics.AppFonts;

/**
 * Sets a one star rating in the review layout and stores it as "RATE_VALUE".
 */
public final  class RateClickListener implements View.OnClickListener {

    public final NewBrowserActivity activity;
    public final ItemSettingsBinding reviewBinding;

    public RateClickListener(NewBrowserActivity newBrowserActivity, ItemSettingsBinding itemSettingsBinding) {
        this.activity = newBrowserActivity;
        this.reviewBinding = itemSettingsBinding;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity newBrowserActivity = this.activity;
        ItemSettingsBinding itemSettingsBinding = this.reviewBinding;
        AppFonts appFonts = AppFonts.INSTANCE;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        throwIfParamNull(newBrowserActivity, "this$0");
        throwIfParamNull(itemSettingsBinding, "$reviewAddReviewBinding");
        // The shown rating and the saved value use the same count, 1, and the display is updated
        // before the value is stored.
        newBrowserActivity.setRating(1, itemSettingsBinding);
        appFonts.saveInt(newBrowserActivity, "RATE_VALUE", 1);
    }
}
