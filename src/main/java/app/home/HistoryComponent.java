package app.home;

/**
 * Cast target for the generated component of HistoryFragment; inject() runs once per instance.
 */
public interface HistoryComponent {
    void inject();
}
