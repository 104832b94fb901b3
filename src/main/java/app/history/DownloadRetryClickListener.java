/*
 * Opens the options menu for one download row by calling DownloadsAdapter.showOptionsMenu with the
 * tapped view, that row's DownloadFileInfo and true.
 */
package app.history;

import android.view.View;

import com.calvetec.browser.data.model.download.DownloadFileInfo;

public final class DownloadRetryClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built, so a click acts on that item.
     */
    public final DownloadFileInfo data;

    public final DownloadsAdapter adapter;

    public DownloadRetryClickListener(DownloadsAdapter downloadsAdapter, DownloadFileInfo downloadFileInfo) {
        this.adapter = downloadsAdapter;
        this.data = downloadFileInfo;
    }

    @Override
    public final void onClick(View view) {
        DownloadsAdapter downloadsAdapter = this.adapter;
        DownloadFileInfo data = this.data;
        downloadsAdapter.showOptionsMenu(view, data, true);
    }
}
