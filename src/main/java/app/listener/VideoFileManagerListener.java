package app.listener;

import java.util.ArrayList;

import app.browser.model.HistoryRecord;

/**
 * Told by a video list (VideoFileAdapter) about its selection and about row actions.
 */
public interface VideoFileManagerListener {
    /** The selected videos, a new list on each bind. */
    void onVideosLoaded(ArrayList<HistoryRecord> selected);

    /** Whether any video is selected. */
    void onLoadingChanged(boolean hasSelection);

    /** After a rename or a delete: true when the list changed and must be reloaded. */
    void onReload(boolean reload);
}
