package app.home;

/**
 * Cast target for the home component. inject() is called at most once per fragment instance.
 */
public interface HomeInjector {
    void inject();
}
