/*
 * When the dialog closes, empties the fragment's languages list and clears its adapter reference,
 * so the fragment no longer holds the old entries or the old adapter after the dialog is gone.
 */
package app.home;

import android.content.DialogInterface;

import com.calvetec.browser.ui.fragment.SettingsFragment;

import util.Helpers;

public final class SettingsDismissListener implements DialogInterface.OnDismissListener {
    public final SettingsFragment fragment;

    public SettingsDismissListener(SettingsFragment settingsFragment) { this.fragment = settingsFragment; }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SettingsFragment settingsFragment = fragment;
        int DEFAULT_FLAGHolder = SettingsFragment.DEFAULT_FLAG;
        Helpers.checkParamNotNull(settingsFragment, "this$0");
        settingsFragment.languages.clear();
        settingsFragment.adapter = null;
    }
}
