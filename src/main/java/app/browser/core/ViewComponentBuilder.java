package app.browser.core;

/**
 * Holds only the singleton component; no view is recorded here.
 */
public final class ViewComponentBuilder implements ce.b_2 {
  public final SingletonComponentImpl singletonComponent;

  public ViewComponentBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
