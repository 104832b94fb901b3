/*
 * Click listener shared by the bookmark list and a video list, switched on type. Type 0 shows a
 * popup menu on the tapped view whose item clicks go to a BookmarkMenuItemListener for the stored
 * bookmark. Any other type turns the tapped video row into a FileItem for the adapter's
 * onItemClick callback. In both branches owner holds the row data or holder and adapter holds the
 * adapter.
 */
package app.history;

import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MediaAdapter2;
import app.db.entity.Bookmark;
import app.browser.model.FileItem;
import util.Helpers;

public final class MultiClickListener implements View.OnClickListener {

    public final int type;
    public final Object owner;
    public final RecyclerView.Adapter adapter;

    public MultiClickListener(final Object owner, final RecyclerView.Adapter adapter, final int type) {
        this.type = type;
        this.owner = owner;
        this.adapter = adapter;
    }

    public void onClick(final View view) {
        switch (this.type) {
            case 0: {
                final Bookmark bookmark = (Bookmark) this.owner;
                final HistoryAdapter bookmarksFragment = (HistoryAdapter) this.adapter;
                Helpers.checkParamNotNull(bookmark, "$this_with");
                Helpers.checkParamNotNull(bookmarksFragment, "this$0");
                // The menu uses the tapped view's context and is anchored on that view.
                final PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
                final MenuInflater menuInflater = popupMenu.getMenuInflater();
                Helpers.checkNotNullNamed(menuInflater, "popupMenu.menuInflater");
                popupMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) new BookmarkMenuItemListener(bookmark, bookmarksFragment));
                // Raw menu resource id; its item ids must be the ones BookmarkMenuItemListener
                // compares against, or taps on them do nothing.
                menuInflater.inflate(2131623942, popupMenu.getMenu());
                popupMenu.show();
                break;
            }
            default: {
                final MediaAdapter2.VideoHolder viewHolder = (MediaAdapter2.VideoHolder) this.owner;
                final MediaAdapter2 mediaAdapter = (MediaAdapter2) this.adapter;
                Helpers.checkParamNotNull(viewHolder, "$viewHolder");
                Helpers.checkParamNotNull(mediaAdapter, "this$0");
                // Taps are skipped while the holder has no adapter position (-1,
                // RecyclerView.NO_POSITION); unlike DownloadItemClickListener there is no
                // try/catch here.
                if (viewHolder.getAdapterPosition() != -1) {
                    // The entry's path and name become the FileItem's first two arguments; the
                    // rest are the constants 0L, 0, false and an empty string.
                    final FileItem fileItem = new FileItem(
                            mediaAdapter.mediaList.get(viewHolder.getAdapterPosition()).path,
                            mediaAdapter.mediaList.get(viewHolder.getAdapterPosition()).name,
                            0L, 0, false, "");
                    mediaAdapter.onItemClick.onItemClick(
                            viewHolder,
                            fileItem);
                    break;
                }
                break;
            }
        }
    }
}
