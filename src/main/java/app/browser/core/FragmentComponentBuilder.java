/*
 * Collects the Fragment for a new fragment component and builds a FragmentComponentImpl tied to
 * the singleton component and to the activity component that created this builder.
 */
package app.browser.core;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.internal.Preconditions;

public final class FragmentComponentBuilder
    implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final ActivityRetainedComponentImpl activityRetainedComponent;

  public final ActivityComponentImpl activityComponent;

  public final SingletonComponentImpl singletonComponent;

  public Fragment fragment;

  public FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
      ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponentImpl activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragment) {
    // Null is rejected at once with a NullPointerException.
    this.fragment = Preconditions.checkNotNull(fragment);
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Calling build before fragment() throws IllegalStateException; each successful build makes a
    // new FragmentComponentImpl, so fragments do not share one.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(singletonComponent, activityComponent);
  }
}
