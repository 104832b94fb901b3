/*
 * Click handler for a document row in MediaAdapter2: it reads the FileItem at the position
 * captured at bind time and asks the adapter to show its popup menu for that item, anchored on the
 * clicked view and tied to the document holder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.browser.model.FileItem;

import util.Helpers;

public final class FileViewClickListener implements View.OnClickListener {
    public final MediaAdapter2 adapter;
    public final MediaAdapter2.DocumentHolder fileViewHolder;
    public final int position;

    public FileViewClickListener(MediaAdapter2 mediaAdapter2, int i, MediaAdapter2.DocumentHolder documentHolder) {
        this.adapter = mediaAdapter2;
        this.position = i;
        this.fileViewHolder = documentHolder;
    }

    public void onClick(View view) {
        MediaAdapter2 mediaAdapter2 = this.adapter;
        int i = this.position;
        MediaAdapter2.DocumentHolder documentHolder = this.fileViewHolder;
        Helpers.checkParamNotNull(mediaAdapter2, "this$0");
        Helpers.checkParamNotNull(documentHolder, "$fileViewHolder");
        // The menu uses the adapter's mContext, unlike the image handler, which takes the context
        // from the row view.
        Context context = mediaAdapter2.mContext;
        Helpers.throwIfNull(view);
        FileItem fileItem = mediaAdapter2.mediaList.get(i);
        Helpers.checkNotNullNamed(fileItem, "mediaList[position]");
        mediaAdapter2.showPopupMenu(context, view, fileItem, documentHolder);
    }
}
