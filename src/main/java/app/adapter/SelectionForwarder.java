package app.adapter;

import app.listener.SelectionListener;

public final class SelectionForwarder implements SelectionListener {
    public final DocumentAdapter owner;

    @Override // app.listener.SelectionListener
    public final void onSelectionChanged(boolean enabled) {
        // Passes a rename's result straight through: true reloads the list.
        this.owner.selectionHelper.onSelectionChanged(enabled);
    }

    public SelectionForwarder(DocumentAdapter documentAdapter) {
        this.owner = documentAdapter;
    }
}
