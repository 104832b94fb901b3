/*
 * Click handler for image rows in MediaAdapter2: it shows the adapter's popup menu for the
 * FileItem captured at bind time, anchored on the clicked view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.browser.model.FileItem;

import util.Helpers;

public final class ImageClickListener implements View.OnClickListener {
    public final MediaAdapter2 adapter;
    public final MediaAdapter2.ImageHolder imageViewHolder;
    public final FileItem item;

    public ImageClickListener(MediaAdapter2 mediaAdapter2, MediaAdapter2.ImageHolder imageHolder, FileItem fileItem) {
        this.adapter = mediaAdapter2;
        this.imageViewHolder = imageHolder;
        this.item = fileItem;
    }

    public void onClick(View view) {
        MediaAdapter2 mediaAdapter2 = this.adapter;
        MediaAdapter2.ImageHolder imageHolder = this.imageViewHolder;
        FileItem fileItem = this.item;
        Helpers.checkParamNotNull(mediaAdapter2, "this$0");
        Helpers.checkParamNotNull(imageHolder, "$imageViewHolder");
        Helpers.checkParamNotNull(fileItem, "$item");
        // Unlike the audio and document handlers, the context comes from the holder's itemView
        // rather than the adapter's mContext, and the item is the one stored in this listener
        // rather than looked up in mediaList by position.
        Context context = imageHolder.itemView.getContext();
        Helpers.checkNotNullNamed(context, "imageViewHolder.itemView.context");
        Helpers.checkNotNullNamed(view, "it");
        mediaAdapter2.showPopupMenu(context, view, fileItem, imageHolder);
    }
}
