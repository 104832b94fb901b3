/*
 * One click listener covers two adapters, chosen by kind. Kind 0 opens the download entry's popup
 * menu through the static DownloadActions.showPopupMenu, anchored on the tapped view. Any other
 * kind turns the tapped media row into a FileItem and passes it, with the holder, to the media
 * adapter's actions.onItemClick.
 */
package app.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaAdapter;
import app.browser.model.FileItem;

import com.calvetec.browser.data.model.download.DownloadFileInfo;

import util.Helpers;

public final class DownloadItemClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 takes the media branch, where owner must be a MediaAdapter and data
     * its MediaViewHolder.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object data;

    public DownloadItemClickListener(final RecyclerView.Adapter owner, final Object data, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    public void onClick(final View it) {
        switch (this.kind) {
            case 0: {
                final DownloadActions actions = (DownloadActions) this.owner;
                final DownloadFileInfo info = (DownloadFileInfo) this.data;
                Helpers.checkParamNotNull(actions, "this$0");
                Helpers.checkParamNotNull(info, "$data");
                Helpers.checkNotNullNamed(it, "it");
                DownloadActions.showPopupMenu(actions, it, info);
                break;
            }
            default: {
                final MediaAdapter mediaAdapter = (MediaAdapter) this.owner;
                final MediaAdapter.MediaViewHolder holder = (MediaAdapter.MediaViewHolder) this.data;
                try {
                    // -1 is RecyclerView.NO_POSITION, which the holder reports while it has no
                    // adapter position; such taps are dropped.
                    if (holder.getAdapterPosition() != -1) {
                        // The row's url becomes the FileItem's first argument and its title the
                        // second; the other four are the constants 0L, 0, false and an empty
                        // string.
                        final FileItem fileItem = new FileItem(
                                mediaAdapter.items.get(holder.getAdapterPosition()).url,
                                mediaAdapter.items.get(holder.getAdapterPosition()).title,
                                0L, 0, false, "");
                        mediaAdapter.actions.onItemClick(holder, fileItem);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }
}
