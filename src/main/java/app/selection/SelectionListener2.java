package app.selection;

import java.util.ArrayList;

import app.browser.model.FileItem;

/**
 * Told by a mixed media list (MediaAdapter2) about its selection and about row actions.
 */
public interface SelectionListener2 {
    /** The selected rows, a new list on each bind. */
    void onSelectedItemsChanged(ArrayList<FileItem> selected);

    /** Whether any row is selected. */
    void onHasSelectionChanged(boolean hasSelection);

    /** After a rename or a delete: true when the list changed and must be reloaded. */
    void onRefresh(boolean refresh);
}
