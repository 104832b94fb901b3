/*
 * Click handler for an audio row in MediaAdapter2: it reads the FileItem at the position captured
 * at bind time and asks the adapter to show its popup menu for that item, anchored on the clicked
 * view and tied to the audio holder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import app.browser.model.FileItem;

import util.Helpers;

public final class AudioViewClickListener implements View.OnClickListener {
    public final MediaAdapter2 adapter;
    public final MediaAdapter2.AudioHolder audioViewHolder;
    public final int position;

    public AudioViewClickListener(MediaAdapter2 mediaAdapter2, int i, MediaAdapter2.AudioHolder audioHolder) {
        this.adapter = mediaAdapter2;
        this.position = i;
        this.audioViewHolder = audioHolder;
    }

    public void onClick(View view) {
        MediaAdapter2 mediaAdapter2 = this.adapter;
        int i = this.position;
        MediaAdapter2.AudioHolder audioHolder = this.audioViewHolder;
        Helpers.checkParamNotNull(mediaAdapter2, "this$0");
        Helpers.checkParamNotNull(audioHolder, "$audioViewHolder");
        // The menu uses the adapter's mContext, not the clicked view's context.
        Context context = mediaAdapter2.mContext;
        Helpers.throwIfNull(view);
        // Because the position is fixed at bind time, the entry read is whatever mediaList holds
        // at that index now.
        FileItem fileItem = mediaAdapter2.mediaList.get(i);
        Helpers.checkNotNullNamed(fileItem, "mediaList[position]");
        mediaAdapter2.showPopupMenu(context, view, fileItem, audioHolder);
    }
}
