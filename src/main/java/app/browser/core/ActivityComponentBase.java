package app.browser.core;

import app.auth.ui.AuthBaseFragmentInjector;
import app.billing.PremiumView;
import app.browser.listeners.ActivityInjector;
import app.home.DownloadComponent;
import app.home.HistoryComponent;
import app.home.SettingsInjector;
import app.onboarding.SplashNavigator;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Base of the activity-level component, joining the injector and entry point interfaces it serves.
 */
public abstract class ActivityComponentBase
  implements PremiumView, ActivityInjector,
    AuthBaseFragmentInjector, DownloadComponent, HistoryComponent, SettingsInjector,
    SplashNavigator, ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
