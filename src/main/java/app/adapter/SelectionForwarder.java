package app.adapter;

import app.listener.SelectionListener;

public final class SelectionForwarder implements SelectionListener {
    public final DocumentAdapter owner;

    @Override // app.selection.SelectionListener
    public final void onSelectionChanged(boolean enabled) {
        // Passes the flag straight through: true turns selection mode on.
        this.owner.selectionHelper.setSelectionMode((enabled ? 1 : 0) == 1);
    }

    public SelectionForwarder(DocumentAdapter documentAdapter) {
        this.owner = documentAdapter;
    }
}
