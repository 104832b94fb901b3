package app.auth.ui;

/**
 * Cast target for the generated component of BaseBindingFragment; inject() runs once per instance.
 */
public interface FragmentInjector {
    void inject();
}
