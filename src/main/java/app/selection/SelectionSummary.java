package app.selection;

import java.util.ArrayList;

import app.browser.model.BookmarkRecord;

/**
 * Told by the audio list (MediaAdapter) about its selection and about row actions.
 */
public interface SelectionSummary {
    /** The checked tracks, a new list on each bind. */
    void setSelectedItems(ArrayList<BookmarkRecord> selected);

    /** Whether any track is checked. */
    void setHasSelection(boolean hasSelection);

    /** After a rename or a delete: true when the list changed and must be reloaded. */
    void onSelectionChanged(boolean refresh);
}
