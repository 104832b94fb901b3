package app.browser.core;

import app.dialog.DownloadDialogFactory;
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
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Delegates to the activity component, so fragments get the same view model names.
    return activityComponent.getHiltInternalFactoryFactory();
  }

  /**
   * The auth, bookmark, home and other plain fragments have nothing to inject.
   */
  @Override
  public void inject() {
  }
}
