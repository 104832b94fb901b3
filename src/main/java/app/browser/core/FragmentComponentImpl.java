package app.browser.core;

import app.dialog.DownloadDialogFactory;

public final class FragmentComponentImpl extends FragmentComponentBase {
  public final ActivityComponentImpl activityComponent;


  public final SingletonComponentImpl singletonComponent;

  public FragmentComponentImpl(SingletonComponentImpl singletonComponent,
      ActivityComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;

  }



  @Override
  public void scheduleHousekeeping(
      DownloadDialogFactory factory) {
    // Comes from the same provider that the service component and both Retrofit setups use.
    factory.okHttpClient = singletonComponent.okHttpClientProvider.get();
  }

  @Override
  public void setScaleY() {
  }

  @Override
  public void setGravityMode() {
  }

  @Override
  public de.a_2.c_2 a() {
    // Delegates to the activity component, so fragments get the same view model names.
    return activityComponent.a();
  }

  @Override
  public void inject() {
  }

  @Override
  public void req() {
  }
}
