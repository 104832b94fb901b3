/*
 * Shows the popup menu for an image row in ImageListAdapter. A new PopupMenu anchored on the
 * clicked view is built on each click and inflated from select_menu. Its item clicks go to an
 * ImageMenuItemListener holding the same holder, adapter, TabRecord and context.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.browser.model.TabRecord;
import util.Helpers;

public final class ImageMenuClickListener implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final TabRecord item;

    public ImageMenuClickListener(ImageListAdapter imageListAdapter, RecyclerView.ViewHolder holder2, TabRecord listItem) {
        this.adapter = imageListAdapter;
        this.holder = holder2;
        this.item = listItem;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter adapter2 = this.adapter;
        RecyclerView.ViewHolder holder2 = this.holder;
        TabRecord listItem = this.item;
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(holder2, "$holder");
        Helpers.checkParamNotNull(listItem, "$item");
        // The context comes from the holder's row view, while the clicked view is only the anchor.
        Context context = holder2.itemView.getContext();
        Helpers.checkNotNullNamed(context, "holder.itemView.context");
        Helpers.checkNotNullNamed(view, "it");
        // The holder is cast to ImageListAdapter.ImageViewHolder, so a holder of any other type
        // throws ClassCastException before a menu appears.
        ImageListAdapter.ImageViewHolder imageViewHolder = (ImageListAdapter.ImageViewHolder) holder2;
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.select_menu, popupMenu.getMenu());
        // The listener receives the captured TabRecord, which its share, rename, delete and
        // properties branches use for the file path.
        popupMenu.setOnMenuItemClickListener(new ImageMenuItemListener(imageViewHolder, adapter2, listItem, context));
        popupMenu.show();
    }
}
