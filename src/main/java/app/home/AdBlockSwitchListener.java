/*
 * Handles the ad-blocking switch on a settings row. It stores the new state under the "adBlock"
 * key through AppFonts, logs a settings event, and has the fragment relabel the row's helper text.
 */
package app.home;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.binding.BaseSettingsItemBinding;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import analytics.AppFonts;
import util.Helpers;

public final class AdBlockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;

    public final BaseSettingsItemBinding binding;

    public AdBlockSwitchListener(SettingsFragment fragment, BaseSettingsItemBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsFragment this$0 = this.fragment;
        BaseSettingsItemBinding this_apply = this.binding;
        int i = SettingsFragment.DEFAULT_FLAG;
        // Both captured references are checked before anything is written, so a missing fragment
        // or binding stops the handler before the preference changes.
        Helpers.checkParamNotNull(this$0, "this$0");
        Helpers.checkParamNotNull(this_apply, "$this_apply");
        AppFonts.INSTANCE.putBoolean(this$0, "adBlock", z);
        this$0.logSettingEvent("settings_ad_blocking_toggle", z);
        // The helper text belongs to the same row whose switch fired; setToggleLabel rewrites it
        // for the new checked state z.
        TextView tvHelperText = this_apply.descriptionView;
        Helpers.checkNotNullNamed(tvHelperText, "this.tvHelperText");
        this$0.setToggleLabel(z, tvHelperText);
    }
}
