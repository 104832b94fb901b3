/*
 * Supplies Hilt with view models by class name. The constructor fills three SwitchingProvider
 * fields, getHiltViewModelMap keys each of them by class name, and each provider's get() builds
 * its view model from the singleton component's providers. Nothing is cached here, so each get()
 * returns a new view model, and the auth and onboarding models also get a new
 * OnboardingRepository.
 */
package app.browser.core;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.calvetec.browser.ui.auth.AuthViewModel;
import com.calvetec.browser.ui.fragment.HomeViewModel;
import com.calvetec.browser.ui.onboarding.OnboardingViewModel;

import java.util.Map;

import javax.inject.Provider;

import app.auth.data.AppServices;
import app.auth.data.OnboardingRepository;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.internal.MapBuilder;

/**
 * View-model component: builds the three view models listed in
 * ActivityComponentImpl.getHiltInternalFactoryFactory from the singleton component's providers.
 * Each view model gets its own repository; the view model store keeps one instance per owner.
 */
public final class ViewModelComponentImpl extends ViewModelComponentBase {
  public final SingletonComponentImpl singletonComponent;

  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ViewModelComponentImpl self = this;

  public Provider<AuthViewModel> authViewModelProvider;

  public Provider<HomeViewModel> homeViewModelProvider;

  public Provider<OnboardingViewModel> onboardingViewModelProvider;

  public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle,
      ViewModelLifecycle viewModelLifecycle) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    // initialize must run before getHiltViewModelMap, which reads the provider fields; without it
    // the map would hold null providers.
    initialize();
  }

  private void initialize() {
    // The second argument selects the case in SwitchingProvider.get: 0 auth, 1 home, 2 onboarding.
    // Because get() casts unchecked, a mismatched id would put the wrong view model type under a
    // key.
    this.authViewModelProvider = new SwitchingProvider<>(singletonComponent, 0);
    this.homeViewModelProvider = new SwitchingProvider<>(singletonComponent, 1);
    this.onboardingViewModelProvider = new SwitchingProvider<>(singletonComponent, 2);
  }

  /**
   * The raw Provider casts are needed because a Provider<AuthViewModel> is not a
   * Provider<ViewModel> under Java generics; the builder is sized for the three entries.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // The keys are the class names ActivityComponentImpl hands to Hilt's view model factory.
    return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(3)
        .put("com.calvetec.browser.ui.auth.AuthViewModel", (Provider) authViewModelProvider)
        .put("com.calvetec.browser.ui.fragment.HomeViewModel", (Provider) homeViewModelProvider)
        .put("com.calvetec.browser.ui.onboarding.OnboardingViewModel",
            (Provider) onboardingViewModelProvider)
        .build();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponentImpl singletonImpl;

    public final int id;

    public SwitchingProvider(SingletonComponentImpl singletonImpl, int id) {
      this.singletonImpl = singletonImpl;
      this.id = id;
    }

    /**
     * Built fresh on each call, so the auth and onboarding view models never share a repository;
     * the service, context and dispatcher come from singleton providers.
     */
    private OnboardingRepository onboardingRepository() {
      return new OnboardingRepository(singletonImpl.browserApiServiceProvider.get(),
          singletonImpl.contextProvider.get(), singletonImpl.dispatcherProvider.get());
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      switch (id) {
        case 0:
          return (T) new AuthViewModel(singletonImpl.contextProvider.get(), onboardingRepository());
        case 1:
          return (T) new HomeViewModel(new AppServices(singletonImpl.googleApiServiceProvider.get(),
              singletonImpl.appDatabaseProvider.get(), singletonImpl.appDaoProvider.get()),
              singletonImpl.contextProvider.get());
        case 2:
          return (T) new OnboardingViewModel(singletonImpl.contextProvider.get(),
              onboardingRepository());
        default:
          // Only ids 0 to 2 are valid; any other id fails at once here instead of returning null.
          throw new AssertionError(id);
      }
    }
  }
}
