package app.browser.core;

import app.dialog.DownloadDialogFactory;
import app.remote.TrendingSearchApi;
import com.calvetec.browser.ui.fragment.HomeFragment;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final ActivityComponentImpl activityComponent;


  public final SingletonComponentImpl singletonComponent;

  public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;

  }



  @Override
  public void injectFragment(
      DownloadDialogFactory factory) {
    // Comes from the same provider that the service component and both Retrofit setups use.
    factory.okHttpClient = singletonComponent.okHttpClientProvider.get();
  }

  @Override
  public void injectHomeFragment(HomeFragment fragment) {
    // The trending API rides on the app's Retrofit (retrofitProvider: the API base URL, the shared
    // client and the Moshi converter), as BrowserApi does.
    fragment.trendingSearchApi =
        singletonComponent.retrofitProvider.get().create(TrendingSearchApi.class);
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the activity component, so fragments get the same view model names.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  /**
   * The auth, bookmark and other plain fragments have nothing to inject.
   */
  @Override
  public void inject() {
  }
}
