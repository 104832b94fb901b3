/*
 * Routes a click in a download entry's popup menu: the item id picks one of four listener calls on
 * the captured entry, namely open, copy URL, remove or details. It does in one class what the
 * single-item listeners in this package each do for one action, and it is the PopupMenu form
 * rather than the MenuItem form.
 */
package app.history;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.calvetec.browser.data.model.download.DownloadFileInfo;

import util.Helpers;

public final class DownloadPopupMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final DownloadActions owner;
    public final DownloadFileInfo data;

    public DownloadPopupMenuListener(final DownloadActions owner, final DownloadFileInfo data) {
        this.owner = owner;
        this.data = data;
    }

    /**
     * A null item maps to a null id, which matches no branch; unknown ids also fall through, and
     * true is returned either way.
     */
    public boolean onMenuItemClick(final MenuItem menuItem) {
        final DownloadActions actions = this.owner;
        final DownloadFileInfo info = this.data;
        Helpers.checkParamNotNull(actions, "this$0");
        Helpers.checkParamNotNull(info, "$it");
        Integer value;
        if (menuItem != null) {
            value = menuItem.getItemId();
        } else {
            value = null;
        }
        if (value != null && value.intValue() == 2131361869) {
            actions.listener.onOpen(info);
        } else if (value != null && value.intValue() == 2131361870) {
            actions.listener.onCopyUrl(info.getUrl());
        } else if (value != null && value.intValue() == 2131361871) {
            actions.listener.onRemove(info);
        } else if (value != null && value.intValue() == 2131361854) {
            actions.listener.onDetails(info);
        }
        return true;
    }
}
