package app.browser.core;

import android.app.Activity;

/**
 * Carries the singleton and retained components forward for an activity component; activity starts
 * null.
 */
public final class ActivityComponentBuilder implements ce.a_2 {
  public final ActivityRetainedComponentImpl activityRetainedComponent;
  public final SingletonComponentImpl singletonComponent;

  public Activity activity;

  public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
