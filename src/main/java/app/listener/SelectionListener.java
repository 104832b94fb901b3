package app.listener;

/**
 * Told when a row action (rename, delete, a check toggle) has finished or changed the selection.
 * true means the list changed and should be refreshed or shown in selection mode.
 */
public interface SelectionListener {
    void onSelectionChanged(boolean changed);
}
