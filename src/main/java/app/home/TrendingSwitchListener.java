/*
 * Handles the trending-search switch on a settings row. It saves the state under
 * "trendingSearchSwitch", updates the row's helper text through setToggleLabel, then logs the
 * change as a settings event.
 */
package app.home;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.binding.BaseSettingsItemBinding;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import analytics.AppFonts;
import util.Helpers;

public final class TrendingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public final BaseSettingsItemBinding binding;

    public TrendingSwitchListener(SettingsFragment fragment, BaseSettingsItemBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsFragment this$0 = this.fragment;
        BaseSettingsItemBinding this_apply = this.binding;
        int i = SettingsFragment.DEFAULT_FLAG;
        // A null fragment or binding is rejected here, before the stored value changes.
        Helpers.checkParamNotNull(this$0, "this$0");
        Helpers.checkParamNotNull(this_apply, "$this_apply");
        AppFonts.INSTANCE.putBoolean(this$0, "trendingSearchSwitch", z);
        // The helper text is read from the same row binding, so the relabel applies only to this
        // switch's row.
        TextView tvHelperText = this_apply.descriptionView;
        Helpers.checkNotNullNamed(tvHelperText, "this.tvHelperText");
        this$0.setToggleLabel(z, tvHelperText);
        this$0.logSettingEvent("settings_trending_toggle", z);
    }
}
