/*
 * Forwards a tap on an image row of FileListAdapter to the adapter's onItemClick callback as a
 * plain item click, passing the holder and the ItemGroup taken from fileList.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.ItemGroup;
import app.listeners.FileActions;
import util.Helpers;

public final class FileClickListener2 implements View.OnClickListener {
    public final FileListAdapter.ImageViewHolder imageViewHolder;
    public final FileListAdapter adapter;
    public final int position;


    public FileClickListener2(FileListAdapter.ImageViewHolder imageViewHolder2, FileListAdapter fileListAdapter, int position2) {
        this.imageViewHolder = imageViewHolder2;
        this.adapter = fileListAdapter;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder imageViewHolder2 = this.imageViewHolder;
        FileListAdapter adapter2 = this.adapter;
        int position2 = this.position;
        Helpers.checkParamNotNull(imageViewHolder2, "$imageViewHolder");
        Helpers.checkParamNotNull(adapter2, "this$0");
        // A holder with adapter position -1 is no longer bound, so the tap is dropped. The check
        // uses the live position, but fileList is indexed by the position fixed at construction,
        // so that index must still lie within fileList.
        if (imageViewHolder2.getAdapterPosition() != -1) {
            FileActions onItemClick = adapter2.onItemClick;
            Object obj = adapter2.fileList.get(position2);
            Helpers.checkNotNullNamed(obj, "fileList[position]");
            // Entries of fileList are cast to ItemGroup here, so a list entry of any other type
            // makes this cast throw ClassCastException.
            onItemClick.onItemClick(imageViewHolder2, (ItemGroup) obj);
        }
    }
}
