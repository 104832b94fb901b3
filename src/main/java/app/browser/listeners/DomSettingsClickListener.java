/*
 * On a chip click, applies the web view's settings again, then binds the label and all four chips
 * once more under the "_dom" key. The activity, label and chips are captured once at construction
 * and reused on every click. The bindSettingChips call receives them in constructor order.
 */
package app.browser.listeners;

import static util.Helpers.throwIfParamNull;

import android.view.View;
import android.widget.TextView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.google.android.material.chip.Chip;

/**
 * Updates the web view settings and refreshes the chips of the "_dom" setting.
 */
public final  class DomSettingsClickListener implements View.OnClickListener {

    public final NewBrowserActivity activity;
    public final TextView label;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final Chip chipFourth;

    /**
     * The chips must be passed in the order bindSettingChips expects, since they are forwarded in
     * exactly this order.
     */
    public DomSettingsClickListener(NewBrowserActivity newBrowserActivity, TextView textView, Chip chip, Chip chip2, Chip chip3, Chip chip4) {
        this.activity = newBrowserActivity;
        this.label = textView;
        this.chipFirst = chip;
        this.chipSecond = chip2;
        this.chipThird = chip3;
        this.chipFourth = chip4;
    }

    @Override
    public final void onClick(View view) {
        NewBrowserActivity activity = this.activity;
        TextView label = this.label;
        Chip chipFirst = this.chipFirst;
        Chip chipSecond = this.chipSecond;
        Chip chipThird = this.chipThird;
        Chip chipFourth = this.chipFourth;
        NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
        throwIfParamNull(activity, "this$0");
        activity.getWebView().updateSettings();
        activity.getWebView().bindSettingChips("_dom", label, chipFirst, chipSecond, chipThird, chipFourth);
    }
}
