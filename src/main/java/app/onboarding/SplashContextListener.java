/*
 * Runs member injection for the splash activity the first time a context becomes available. It
 * sets the activity's injected flag, gets the generated component, casts it to SplashNavigator and
 * calls openNext with the activity, which must be a SplashActivity or the cast throws.
 */
package app.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.calvetec.browser.ui.onboarding.SplashActivity;

public final class SplashContextListener implements OnContextAvailableListener {
    public final BaseSplashActivity activity;

    public SplashContextListener(BaseSplashActivity baseSplashActivity) {
        this.activity = baseSplashActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        BaseSplashActivity activity = this.activity;
        // Inject only once, when the context first becomes available.
        if (!activity.injected) {
            this.activity.injected = true;
            ((SplashNavigator) activity.generatedComponent())
                    .openNext((SplashActivity) activity);
        }
    }
}
