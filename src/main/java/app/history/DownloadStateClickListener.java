/*
 * Reacts to a tap on a download row by its state. State 0 shows a "Please Wait" toast, state 1
 * hands the item to the adapter listener's onOpen, and any other state does nothing.
 */
package app.history;

import android.view.View;
import android.widget.Toast;

import com.calvetec.browser.data.model.download.DownloadFileInfo;

public final class DownloadStateClickListener implements View.OnClickListener {
    public final DownloadFileInfo data;
    public final DownloadsAdapter adapter;

    public DownloadStateClickListener(DownloadFileInfo downInfo, DownloadsAdapter adapter) {
        data = downInfo;
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DownloadFileInfo downInfo = this.data;
        DownloadsAdapter adapter = this.adapter;
        if (downInfo.getState() == 0) {
            // Duration 0 is Toast.LENGTH_SHORT; the adapter's context hosts the toast.
            Toast.makeText(adapter.context, "Please Wait", 0).show();
        } else if (downInfo.getState() == 1) {
            adapter.listener.onOpen(downInfo);
        }
    }
}
