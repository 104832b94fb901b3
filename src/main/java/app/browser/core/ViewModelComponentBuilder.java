package app.browser.core;

import androidx.lifecycle.SavedStateHandle;

/**
 * Holds the singleton and retained components for a view model component; savedStateHandle starts
 * null and nothing here sets it.
 */
public final class ViewModelComponentBuilder implements ce.e_2 {
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final SingletonComponentImpl singletonComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

}
