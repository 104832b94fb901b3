/*
 * Click handler whose kind picks one of three actions, casting the stored activity to the type
 * that action expects. Kind 0 flips the "IS_THIRD_PARTY_COOKIE_SWITCH_ACTIVE" preference and asks
 * NewBrowserActivity to apply its cookie settings. Kind 1 runs back navigation on a
 * SettingsFragment. Any other kind finishes a MediaActivity. Constructing the listener with an
 * activity of the wrong type for its kind throws ClassCastException on click.
 */
package app.browser.listeners;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.SettingsFragment;
import com.example.fileexplorer.activity.MediaActivity;

import analytics.AppFonts;

import util.Helpers;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * 0 is the cookie toggle, 1 is back, and any other value is finish.
     */
    public final int kind;

    /**
     * Stored as AppCompatActivity and narrowed in each branch. It must be a NewBrowserActivity,
     * SettingsFragment or MediaActivity to match the kind.
     */
    public final AppCompatActivity activity;

    public SettingsClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NewBrowserActivity activity = (NewBrowserActivity) this.activity;
                NewBrowserActivity.Companion companion = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(activity, "this$0");
                AppFonts fonts = AppFonts.INSTANCE;

                Context applicationContext1 = activity.getApplicationContext();
                Helpers.checkNotNullNamed(applicationContext1, "applicationContext");
                Context applicationContext2 = activity.getApplicationContext();
                Helpers.checkNotNullNamed(applicationContext2, "applicationContext");

                // Reads the current flag. throwIfNull stops the branch if no Boolean is returned,
                // otherwise the negated value is written, so true becomes false.
                Boolean enabled = fonts.getBooleanPref(applicationContext2, "IS_THIRD_PARTY_COOKIE_SWITCH_ACTIVE");
                Helpers.throwIfNull(enabled);
                fonts.putPref(applicationContext1, "IS_THIRD_PARTY_COOKIE_SWITCH_ACTIVE", !enabled);
                // Called after the preference write, so it runs with the updated value stored.
                activity.applyCookieSettings();
                break;
            }
            case 1: {
                ComponentActivity activity = (SettingsFragment) this.activity;
                int defaultFlag = SettingsFragment.DEFAULT_FLAG;

                Helpers.checkParamNotNull(activity, "this$0");
                // Goes through onBackPressed, so any back handling the screen registers takes
                // part.
                activity.onBackPressed();
                break;
            }
            default: {
                Activity activity = (MediaActivity) this.activity;
                int defaultType = MediaActivity.DEFAULT_TYPE;

                Helpers.checkParamNotNull(activity, "this$0");
                // Ends the media screen directly, without going through back handling.
                activity.finish();
            }
        }
    }
}
