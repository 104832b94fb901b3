/*
 * Forwards a selection-change result, such as the one from MediaAdapter's rename dialog, to that
 * adapter's selectionListener as it stands at call time.
 */
package app.adapter;

import app.listener.SelectionListener;

public final class SelectionCallback implements SelectionListener {
    public final MediaAdapter adapter;

    public SelectionCallback(MediaAdapter mediaAdapter) {
        this.adapter = mediaAdapter;
    }

    public void onSelectionChanged(boolean z) {
        this.adapter.selectionListener.onSelectionChanged(z);
    }
}
