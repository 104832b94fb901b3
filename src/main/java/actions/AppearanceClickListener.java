package actions;

import android.os.Bundle;
import android.view.View;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.fragment.SettingsFragment;

import analytics.AppFonts;
import app.browser.core.BrowserState;
import app.browser.listeners.ExternalAppClickListener;

/**
 * Click on the settings "appearance" row (kind 1). The colour picker (AppearanceFragment) lives in
 * the browser screen, which it restarts after a pick, so settings hands over to the browser's own
 * appearance action and closes.
 */
public final class AppearanceClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public AppearanceClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            SettingsFragment fragment = (SettingsFragment) target;
            AppFonts.Analytics.logEvent("appearance_clicked", "settings_fragment");
            NewBrowserActivity browser = BrowserState.INSTANCE.getActivity();
            if (browser != null) {
                new ExternalAppClickListener(browser, new Bundle(), 1).onClick(view);
            }
            fragment.finish();
        }
    }
}
