/*
 * Opens the overflow popup for a file-list row. The menu is inflated from a fixed resource id and
 * anchored on the tapped view. Choices go to a FolderMenuListener built from the adapter, the
 * row's item and the row view's context.
 */
package app.adapter;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.model.FileListItem;
import util.Helpers;

public final class FolderClickListener implements View.OnClickListener {
    public final FileListAdapter2 owner;
    public final FileListAdapter2.FileViewHolder holder;
    public final FileListItem item;

    @Override
    public final void onClick(View view) {
        FileListAdapter2 owner = this.owner;
        FileListAdapter2.FileViewHolder holder = this.holder;
        FileListItem item = this.item;
        Helpers.checkParamNotNull(owner, "this$0");
        Helpers.checkParamNotNull(holder, "this$1");
        Helpers.checkParamNotNull(item, "$fileListItem");
        // The context comes from the row view and is passed on to the menu listener, which uses it
        // for toasts, dialogs and sharing.
        Context context = holder.itemView.getContext();
        Helpers.checkNotNullNamed(context, "holder.itemView.context");
        Helpers.checkNotNullNamed(view, "it");
        PopupMenu popupMenu = new PopupMenu(context, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(2131623937, popupMenu.getMenu());
        popupMenu.setOnDismissListener(EmptyDismissListener.INSTANCE);
        popupMenu.setOnMenuItemClickListener(new FolderMenuListener(owner, item, context));
        popupMenu.show();
    }

    public FolderClickListener(FileListAdapter2 owner, FileListAdapter2.FileViewHolder holder, FileListItem item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }
}
