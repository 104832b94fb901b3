/*
 * Handles the data-saving switch on a settings row. It saves the state under "dataSaving", updates
 * the row's helper text through setToggleLabel, then logs the toggle as a settings event.
 */
package app.home;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.binding.BaseSettingsItemBinding;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import analytics.AppFonts;
import util.Helpers;

public final class DataSavingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsFragment fragment;
    public final BaseSettingsItemBinding binding;

    public DataSavingSwitchListener(SettingsFragment fragment, BaseSettingsItemBinding b) {
        this.fragment = fragment;
        this.binding = b;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsFragment this$0 = this.fragment;
        BaseSettingsItemBinding this_apply = this.binding;
        int i = SettingsFragment.DEFAULT_FLAG;
        // A null fragment or binding is rejected here, before the preference is touched.
        Helpers.checkParamNotNull(this$0, "this$0");
        Helpers.checkParamNotNull(this_apply, "$this_apply");
        AppFonts.INSTANCE.putBoolean(this$0, "dataSaving", z);
        // The helper text is taken from the same row binding whose switch fired, so the label
        // follows this switch only.
        TextView tvHelperText = this_apply.descriptionView;
        Helpers.checkNotNullNamed(tvHelperText, "this.tvHelperText");
        this$0.setToggleLabel(z, tvHelperText);
        this$0.logSettingEvent("settings_data_saving_toggle", z);
    }
}
