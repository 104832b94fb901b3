package app.dialog;

/**
 * Injects the dependencies of a {@link DownloadDialogFactory}.
 */
public interface FragmentInjector {
    /**
     * Called at most once per fragment, from HiltDialogFragment.onAttach, guarded by its injected
     * flag.
     */
    void injectFragment(DownloadDialogFactory downloadDialogFactory);
}
