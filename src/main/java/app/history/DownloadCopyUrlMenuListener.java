/*
 * Menu-item listener for one download entry: on click it reads the entry's URL through getUrl and
 * hands it to the download listener's onCopyUrl, then reports the click as handled. The actions
 * object and the entry are captured when the menu item is set up.
 */
package app.history;

import android.view.MenuItem;

import com.calvetec.browser.data.model.download.DownloadFileInfo;

import util.Helpers;

public final class DownloadCopyUrlMenuListener implements MenuItem.OnMenuItemClickListener {

    public final DownloadActions owner;
    public final DownloadFileInfo data;

    public DownloadCopyUrlMenuListener(final DownloadActions owner, final DownloadFileInfo data) {
        this.owner = owner;
        this.data = data;
    }

    public boolean onMenuItemClick(final MenuItem menuItem) {
        final DownloadActions actions = this.owner;
        final DownloadFileInfo info = this.data;
        Helpers.checkParamNotNull(actions, "this$0");
        Helpers.checkParamNotNull(info, "$data");
        Helpers.checkParamNotNull(menuItem, "it");
        actions.listener.onCopyUrl(info.getUrl());
        return true;
    }
}
