package app.browser.core;

import androidx.fragment.app.Fragment;

/**
 * Keeps all three enclosing components so a fragment component can reach every outer scope;
 * fragment starts null.
 */
public final class FragmentComponentBuilder implements ce.c_2 {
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
}
