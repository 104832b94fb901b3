package app.home;

/**
 * Cast target for the generated component of BookmarkFragment; inject() runs once per instance.
 */
public interface BookmarkComponent {
    void inject();
}
