/*
 * Handles the app-notification switch on a settings row. It stores the state under the
 * "notifactionSwitch" key, relabels the row's helper text through setToggleLabel, then logs the
 * toggle as a settings event.
 */
package app.home;

import android.widget.CompoundButton;
import android.widget.TextView;

import app.binding.BaseSettingsItemBinding;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import analytics.AppFonts;
import util.Helpers;

public final class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsFragment fragment;

    public final BaseSettingsItemBinding binding;

    public NotificationSwitchListener(SettingsFragment fragment, BaseSettingsItemBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsFragment this$0 = this.fragment;
        BaseSettingsItemBinding this_apply = this.binding;
        int i = SettingsFragment.DEFAULT_FLAG;
        // The captured fragment and row binding are checked first, so a missing one stops the
        // handler before any preference is written.
        Helpers.checkParamNotNull(this$0, "this$0");
        Helpers.checkParamNotNull(this_apply, "$this_apply");
        AppFonts.INSTANCE.putBoolean(this$0, "notifactionSwitch", z);
        // The helper text comes from this same row's binding, so only this switch's label changes.
        TextView tvHelperText = this_apply.descriptionView;
        Helpers.checkNotNullNamed(tvHelperText, "this.tvHelperText");
        this$0.setToggleLabel(z, tvHelperText);
        this$0.logSettingEvent("settings_app_notification_toggle", z);
    }
}
