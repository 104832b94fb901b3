/*
 * Collects the Activity for a new activity component and builds an ActivityComponentImpl that
 * shares the singleton and retained components given to the constructor.
 */
package app.browser.core;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilder
    implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final ActivityRetainedComponentImpl activityRetainedComponent;
  public final SingletonComponentImpl singletonComponent;

  public Activity activity;

  public ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activity) {
    // A null activity is rejected here at once with a NullPointerException.
    this.activity = Preconditions.checkNotNull(activity);
    return this;
  }

  @Override
  public ActivityComponent build() {
    // Calling build before activity() throws IllegalStateException, and no component is made.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
  }
}
