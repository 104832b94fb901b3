package app.home;

/**
 * Cast target for the generated component of DownloadFragment; inject() runs once per instance.
 */
public interface DownloadComponent {
    void inject();
}
