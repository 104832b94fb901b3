package app.browser.core;

import com.calvetec.browser.billing.PremiumActivity;
import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.calvetec.browser.ui.onboarding.SplashActivity;

/**
 * Activity-level component; each injection reads from the singleton component's providers.
 */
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
  public void packageLocked(
      SplashActivity activity) {
    // contextProvider is the NetworkHelper provider, id 0 in the singleton component.
    activity.networkHelper = singletonComponent.contextProvider.get();
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void onStop() {
  }

  @Override
  public void newState(
      PremiumActivity activity) {
    activity.analyticsTracker = singletonComponent.contextProvider.get();
  }

  @Override
  public void collectSignatures(
      NewBrowserActivity activity) {
    // The converter factory is requested but not stored on the activity.
    singletonComponent.moshiConverterFactoryProvider.get();
  }

  @Override
  public ce.c_2 j() {
    // Each call returns a new builder tied to this activity component.
    return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, self);
  }

  @Override
  public de.a_2.c_2 a() {
    int ignored = ma.q_2.c;
    // The three view model class names handed on; every call builds a new list and a new
    // ViewModelComponentBuilder.
    ma.q_2<String> viewModelKeys = ma.q_2.o(3, "com.calvetec.browser.ui.auth.AuthViewModel",
      "com.calvetec.browser.ui.fragment.HomeViewModel",
      "com.calvetec.browser.ui.onboarding.OnboardingViewModel");
    ViewModelComponentBuilder viewModelComponentBuilder =
        new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent);
    return new de.a_2.c_2(viewModelKeys, viewModelComponentBuilder);
  }

  @Override
  public void openNext() {
  }
}
