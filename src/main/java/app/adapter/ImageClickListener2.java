package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.FileItem;
import util.Helpers;

/**
 * Click handler for an image row. The position is fixed when the listener is built, and the row is
 * read from images at click time, so that index must still lie within the list.
 */
public final class ImageClickListener2 implements View.OnClickListener {
    public final ImageListAdapter adapter;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    public ImageClickListener2(ImageListAdapter imageListAdapter, int position2, RecyclerView.ViewHolder viewHolder) {
        this.adapter = imageListAdapter;
        this.position = position2;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ImageListAdapter adapter2 = this.adapter;
        int position2 = this.position;
        RecyclerView.ViewHolder holder2 = this.holder;
        Helpers.checkParamNotNull(adapter2, "this$0");
        Helpers.checkParamNotNull(holder2, "$holder");
        String str = adapter2.images.get(position2).url;
        Helpers.checkNotNullNamed(str, "images[position].url");
        String str2 = adapter2.images.get(position2).title;
        Helpers.checkNotNullNamed(str2, "images[position].title");
        // Only the path and name come from the image row. The size and the int field are zero, the
        // flag is false and the last string is empty.
        FileItem fileItem = new FileItem(str, str2, 0L, 0, false, "");
        adapter2.itemClickListener.onItemClick(holder2, fileItem);
    }
}
