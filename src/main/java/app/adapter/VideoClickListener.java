/*
 * Turns a tap on a video row into an item click on the adapter's listener. It passes a FileItem
 * built from the path and title of the video at the position captured at bind time.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.model.FileItem;
import util.Helpers;

public final class VideoClickListener implements View.OnClickListener {
    public final VideoFileAdapter owner;
    public final int position;
    public final RecyclerView.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        VideoFileAdapter owner = this.owner;
        int position = this.position;
        RecyclerView.ViewHolder holder = this.holder;
        Helpers.checkParamNotNull(owner, "this$0");
        Helpers.checkParamNotNull(holder, "$holder");
        String path = owner.videoFiles.get(position).url;
        Helpers.checkNotNullNamed(path, "videoFiles[position].url");
        String name = owner.videoFiles.get(position).title;
        Helpers.checkNotNullNamed(name, "videoFiles[position].title");
        // Only the path and the title are taken; the other FileItem arguments are fixed, so the
        // listener gets no further data from the record.
        FileItem fileItem = new FileItem(path, name, 0L, 0, false, "");
        owner.onItemClick.onItemClick(holder, fileItem);
    }

    public VideoClickListener(VideoFileAdapter owner, int position, RecyclerView.ViewHolder holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }
}
