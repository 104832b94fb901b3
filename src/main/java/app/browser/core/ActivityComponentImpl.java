/*
 * Activity-level component that fills fields on activities from singleton providers and creates
 * fragment and view model builders. It keeps the singleton and retained components it was built
 * with and passes them, along with itself, into every fragment builder, so fragments read the same
 * app-wide instances. View model creation goes through getHiltInternalFactoryFactory, which pairs
 * a fixed set of view model class names with a builder bound to the retained component.
 */
package app.browser.core;

import com.calvetec.browser.billing.PremiumActivity;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.onboarding.SplashActivity;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.SetBuilder;

import java.util.Set;

public final class ActivityComponentImpl extends ActivityComponentBase {
  public final ActivityRetainedComponentImpl activityRetainedComponent;
  public final SingletonComponentImpl singletonComponent;
  public final ActivityComponentImpl self = this;

  public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }


  @Override
  public void openNext(
      SplashActivity activity) {
    // contextProvider is wrapped by DoubleCheck, so every splash activity receives the same
    // NetworkHelper instance.
    activity.networkHelper = singletonComponent.contextProvider.get();
  }

  /**
   * Auth, download, history and settings screens have nothing to inject.
   */
  @Override
  public void inject() {
  }

  @Override
  public void onPremiumReady(
      PremiumActivity activity) {
    // The premium screen gets that same shared NetworkHelper instance.
    activity.analyticsTracker = singletonComponent.contextProvider.get();
  }

  @Override
  public void inject(
      NewBrowserActivity activity) {
    singletonComponent.moshiConverterFactoryProvider.get();
  }

  @Override
  public FragmentComponentBuilder fragmentComponentBuilder() {
    // Each call returns a fresh builder; passing self lets fragment components send view model
    // lookup back here.
    return new app.browser.core.FragmentComponentBuilder(singletonComponent, activityRetainedComponent, self);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The three view model class names handed on; every call builds a new set and a new
    // ViewModelComponentBuilder.
    Set<String> viewModelKeys = SetBuilder.<String>newSetBuilder(3)
      .add("com.calvetec.browser.ui.auth.AuthViewModel")
      .add("com.calvetec.browser.ui.fragment.HomeViewModel")
      .add("com.calvetec.browser.ui.onboarding.OnboardingViewModel")
      .build();
    // Built without a saved state handle or lifecycle; Hilt's factory supplies both before calling
    // build, which throws if either is missing.
    ViewModelComponentBuilder viewModelComponentBuilder =
        new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys,
        viewModelComponentBuilder);
  }
}
