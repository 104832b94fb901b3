package adapter;

import app.adapter.ResultCallback;

/**
 * The pick callback a picker sets as its list adapter's helper: called with the picked row's item,
 * or with a null item to ask for the system file chooser.
 */
public interface OnFilePickListener extends ResultCallback {
    @Override
    void onResult(boolean success, Object item);
}
