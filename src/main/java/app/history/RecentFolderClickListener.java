/*
 * Sends the recent folder at the captured position to the adapter listener's onFolderClick. The
 * folder is read from adapter.folders at click time but with the index fixed at bind time, so the
 * list must still hold an entry at that index; a shorter list makes get throw.
 */
package app.history;

import android.view.View;

import com.calvetec.browser.data.model.files.RecentFolder;

import util.Helpers;

public final class RecentFolderClickListener implements View.OnClickListener {

    public final RecentFolderAdapter owner;
    public final int position;

    public RecentFolderClickListener(final RecentFolderAdapter owner, final int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(final View view) {
        final RecentFolderAdapter adapter = this.owner;
        final int index = this.position;
        Helpers.checkParamNotNull(adapter, "this$0");
        final RecentFolderAdapter.RecentFolderListener listener = adapter.listener;
        final RecentFolder recentFolder = adapter.folders.get(index);
        Helpers.checkNotNullNamed(recentFolder, "list[position]");
        listener.onFolderClick(recentFolder);
    }
}
