package app.browser.core;

import app.auth.ui.AuthInjector;
import app.billing.PremiumView;
import app.browser.listeners.ActivityInjector;
import app.home.HomeActivityInjector;
import app.home.HomeActivityListener;
import app.home.SettingsInjector;
import app.onboarding.SplashNavigator;
import state.SavedStateEntryPoint;

/**
 * Base of the activity-level component, joining the injector and entry point interfaces it serves.
 */
public abstract class ActivityComponentBase
  implements PremiumView, SavedStateEntryPoint, ActivityInjector,
    AuthInjector, HomeActivityInjector, HomeActivityListener, SettingsInjector,
    SplashNavigator,
    de.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, fe.a_2 {
}
