/*
 * After the dialog closes, reads the default_search_engine preference and shows it in upper case
 * as the description of the fourth settings item. The shared preferences are created on first use
 * and cached in AppFonts.sharedPreferences for later reads.
 */
package app.home;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import app.binding.DialogBinding;
import com.calvetec.browser.ui.fragment.SettingsFragment;

import analytics.AppFonts;
import util.Helpers;

import java.util.Locale;

public final class SearchEngineDismissListener implements DialogInterface.OnDismissListener {
    public final SettingsFragment fragment;

    public SearchEngineDismissListener(SettingsFragment settingsFragment) { this.fragment = settingsFragment; }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SettingsFragment settingsFragment = fragment;
        int DEFAULT_FLAGHolder = SettingsFragment.DEFAULT_FLAG;
        Helpers.checkParamNotNull(settingsFragment, "this$0");
        TextView textView = ((DialogBinding) settingsFragment.getBinding()).itemFour.descriptionView;
        if (AppFonts.sharedPreferences == null) {
            AppFonts.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(settingsFragment);
        }
        SharedPreferences sharedPreferences = AppFonts.sharedPreferences;
        String string = sharedPreferences != null ? sharedPreferences.getString("default_search_engine", "") : null;
        textView.setText(string != null ? string.toUpperCase(Locale.ROOT) : null);
    }
}
