package app.listener;

import java.util.ArrayList;

import app.browser.model.TabRecord;

/**
 * Told by an image list (ImageListAdapter) about its selection and about row actions.
 */
public interface ImageLoadListener {
    /** The selected images, a new list on each bind. */
    void onImagesLoaded(ArrayList<TabRecord> selected);

    /** Whether any image is selected. */
    void onLoadingChanged(boolean hasSelection);

    /** After a rename or a delete: true when the list changed and must be reloaded. */
    void onReload(boolean reload);
}
