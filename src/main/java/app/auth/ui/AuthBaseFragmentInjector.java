package app.auth.ui;

/**
 * Cast target for the generated component of AuthBaseFragment; inject() runs once per instance.
 */
public interface AuthBaseFragmentInjector {
    void inject();
}
