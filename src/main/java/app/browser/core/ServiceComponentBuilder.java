package app.browser.core;

/**
 * Holds only the singleton component, the sole outer scope a service component has.
 */
public final class ServiceComponentBuilder implements ce.d_2 {
  public final SingletonComponentImpl singletonComponent;

  public ServiceComponentBuilder(SingletonComponentImpl singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

}
