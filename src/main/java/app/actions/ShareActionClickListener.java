package app.actions;

import android.view.View;

import app.db.entity.Bookmark;
import app.history.HistoryAdapter;
import share.ShareUtils;

/**
 * A button of a bookmark's share sheet (BookmarkMenuItemListener). Kind 1, the only one in use,
 * offers the bookmark's URL to the apps that share text, as the same button of the history sheet
 * does; owner is the bookmark list's adapter and target the bookmark.
 */
public final class ShareActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public ShareActionClickListener(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            HistoryAdapter adapter = (HistoryAdapter) owner;
            Bookmark bookmark = (Bookmark) target;
            ShareUtils.shareUrl(adapter.activity, bookmark.url);
        }
    }
}
