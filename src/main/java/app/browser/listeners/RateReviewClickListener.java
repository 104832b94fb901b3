/*
 * Handles a tap on the two-point choice of a rating prompt. It updates the prompt's UI through the
 * activity and saves the chosen value in app preferences.
 */
package app.browser.listeners;

import android.view.View;

import app.binding.ItemSettingsBinding;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import analytics.AppFonts;

import util.Helpers;

public final class RateReviewClickListener implements View.OnClickListener {

    public final NewBrowserActivity activity;

    /**
     * Binding of the review prompt, which selectRating uses to show the chosen rating.
     */
    public final ItemSettingsBinding reviewBinding;

    public RateReviewClickListener(NewBrowserActivity activity, ItemSettingsBinding reviewBinding) {
        this.activity = activity;
        this.reviewBinding = reviewBinding;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity activity = this.activity;
        ItemSettingsBinding reviewBinding = this.reviewBinding;
        AppFonts fonts = AppFonts.INSTANCE;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        Helpers.checkParamNotNull(activity, "this$0");
        Helpers.checkParamNotNull(reviewBinding, "$reviewAddReviewBinding");
        // The value 2 is fixed for this listener, so another rating needs a different listener or
        // argument.
        activity.selectRating(2, reviewBinding);
        // Stores 2 under "RATE_VALUE" after the UI update, so the saved value matches what is
        // shown.
        fonts.putPref(activity, "RATE_VALUE", 2);
    }
}
