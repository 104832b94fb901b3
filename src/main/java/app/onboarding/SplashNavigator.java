/*
 * A single-method contract that the generated component is cast to; it receives the splash
 * activity.
 */
package app.onboarding;

import com.calvetec.browser.ui.onboarding.SplashActivity;

public interface SplashNavigator {
    void openNext(SplashActivity splashActivity);
}
