/*
 * When the owning SettingsHiltBase receives its context, this injects it once, setting the shared
 * injected flag first so later callbacks do nothing.
 */
package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvetec.browser.ui.fragment.SettingsFragment;

public final class SettingsContextListener implements OnContextAvailableListener {
    public final SettingsHiltBase owner;

    public SettingsContextListener(SettingsHiltBase settingsFragment) {
        this.owner = settingsFragment;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SettingsHiltBase this_ = this.owner;
        if (!this_.injected) {
            this_.injected = true;
            // The owner's component must implement SettingsInjector for this cast to succeed.
            SettingsInjector injector = (SettingsInjector) this_.generatedComponent();
            SettingsFragment fragment = (SettingsFragment) this_;
            injector.inject();
        }
    }
}
