package callback;

import java.util.ArrayList;

import app.browser.model.ItemGroup;

/**
 * Told by the storage listing (FileListAdapter) about its selection and about row actions.
 */
public interface FileRefreshCallback {
    /** After a rename or a delete: true when the listing changed and must be reloaded. */
    void onRefresh(boolean needsRefresh);

    /** Whether any row is selected. */
    void onSelectionChanged(boolean hasSelection);

    /** The selected rows, a new list on each call. */
    void onSelectedItemsChanged(ArrayList<ItemGroup<?>> selected);
}
