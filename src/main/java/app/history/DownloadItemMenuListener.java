/*
 * Menu-item listener for one download entry: on click it passes the captured DownloadFileInfo to
 * the download listener's onOpen and reports the click as handled. The actions object and the
 * entry are fixed when the listener is built.
 */
package app.history;

import android.view.MenuItem;

import com.calvetec.browser.data.model.download.DownloadFileInfo;

import util.Helpers;

public final class DownloadItemMenuListener implements MenuItem.OnMenuItemClickListener {

    public final DownloadActions owner;
    public final DownloadFileInfo data;

    public DownloadItemMenuListener(final DownloadActions owner, final DownloadFileInfo data) {
        this.owner = owner;
        this.data = data;
    }

    public boolean onMenuItemClick(final MenuItem menuItem) {
        final DownloadActions actions = this.owner;
        final DownloadFileInfo info = this.data;
        Helpers.checkParamNotNull(actions, "this$0");
        Helpers.checkParamNotNull(info, "$data");
        Helpers.checkParamNotNull(menuItem, "it");
        actions.listener.onOpen(info);
        return true;
    }
}
