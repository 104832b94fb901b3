/*
 * Creates activity-retained components on demand for Hilt, each bound to the one singleton
 * component.
 */
package app.browser.core;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Builder of the activity-retained component; holds only the singleton component.
 */
public final class ViewComponentBuilder implements ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl singletonComponent;

  public ViewComponentBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public dagger.hilt.android.components.ActivityRetainedComponent build() {
    // Every build returns a new component with its own lifecycle provider, so retained lifecycles
    // are not shared across builds.
    return new ActivityRetainedComponentImpl(singletonComponent);
  }
}
