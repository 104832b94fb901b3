/*
 * Opens a MediaAdapter row's overflow menu: on click it inflates file_menu_option into a PopupMenu
 * anchored on the clicked view and routes the chosen item to an AudioMenuItemListener built from
 * the adapter, holder, context and the record at the stored position.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import app.browser.model.BookmarkRecord;

public final class AudioMenuClickListener implements View.OnClickListener {
    public final MediaAdapter adapter;
    public final MediaAdapter.MediaViewHolder holder;
    public final int position;

    public AudioMenuClickListener(MediaAdapter mediaAdapter, int i, MediaAdapter.MediaViewHolder mediaViewHolder) {
        this.adapter = mediaAdapter;
        this.position = i;
        this.holder = mediaViewHolder;
    }

    public void onClick(View view) {
        MediaAdapter mediaAdapter = this.adapter;
        int i = this.position;
        MediaAdapter.MediaViewHolder mediaViewHolder = this.holder;
        Context context = mediaAdapter.context;
        // The position was captured when the row was bound, so the record taken is whatever items
        // holds at that index when the menu opens.
        BookmarkRecord bookmarkRecord = mediaAdapter.items.get(i);
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.getMenuInflater().inflate(R.menu.file_menu_option, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new AudioMenuItemListener(mediaAdapter, mediaViewHolder, bookmarkRecord, context));
        popupMenu.show();
    }
}
