/*
 * Opens the popup menu for a document row, anchored on the tapped view, and hands the chosen item
 * to a DocumentMenuListener. The record is looked up at click time, using the position captured at
 * bind time.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import app.browser.model.NoteRecord;

public final class PopupClickListener implements View.OnClickListener {
    public final DocumentAdapter listener;
    public final int position;
    public final DocumentAdapter.DocumentHolder owner;

    @Override
    public final void onClick(View v) {
        Context context = this.listener.context2;
        NoteRecord item = this.listener.items.get(this.position);
        PopupMenu popupMenu = new PopupMenu(context, v);
        // The same menu resource id is used for folder rows, so both lists offer the same item
        // ids.
        popupMenu.getMenuInflater().inflate(2131623937, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new DocumentMenuListener(this.listener, this.owner, item, context));
        popupMenu.show();
    }

    public PopupClickListener(DocumentAdapter listener, int position, DocumentAdapter.DocumentHolder owner) {
        super();
        this.listener = listener;
        this.position = position;
        this.owner = owner;
    }
}
