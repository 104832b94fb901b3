package app.selection;

import java.util.ArrayList;

import app.browser.model.NoteRecord;

/**
 * Told by the document list (DocumentAdapter) about its selection and about row actions.
 */
public interface SelectionHelper {
    /** The checked files, a new list on each bind. */
    void setSelectedItems(ArrayList<NoteRecord> selected);

    /** Whether any file is checked. */
    void setSelectionVisible(boolean visible);

    /** After a rename or a delete: true when the list changed and must be reloaded. */
    void onSelectionChanged(boolean refresh);
}
