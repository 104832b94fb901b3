package app.home;

/**
 * Cast target for the generated component of HiltFragmentBase; inject() runs once per instance.
 */
public interface FragmentInjector {
    void inject();
}
