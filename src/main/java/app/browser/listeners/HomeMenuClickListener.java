package app.browser.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.safedk.android.utils.Logger;

import analytics.AppFonts;

/**
 * kind 0 opens settings and closes the menu; any other kind logs a new-tab event and adds a tab.
 */
public final class HomeMenuClickListener implements android.view.View.OnClickListener{



    public final int kind;

    public final NewBrowserActivity activity;

    public HomeMenuClickListener(NewBrowserActivity newBrowserActivity1, int kind_) {
        this.kind = kind_;
        this.activity = newBrowserActivity1;
    }

        @Override
    public void onClick(View v) {


    switch (kind) {

        case 0:

            // The settings screen is started before the menu closes.
            // Named rather than referenced: the settings screen is built apart from the browser.
            safeStartActivity(activity, new Intent().setClassName(activity, "com.calvetec.browser.ui.fragment.SettingsFragment"));
            activity.closeMenu();


            break;

        default:

            // Logged with the home_screen source, apart from the browsing_screen event in the
            // bottom nav.
            AppFonts.Analytics.logScreenEvent("new_tab","home_screen");



            activity.addNewTab();
    }
    }

    // logs the call before starting the activity; a null intent is ignored
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Only null is filtered; an intent nothing handles still throws.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
