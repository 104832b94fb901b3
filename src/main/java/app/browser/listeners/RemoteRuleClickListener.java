/*
 * Toggles the remote-list rule for the domain of the given URL when its dialog button is tapped,
 * then reloads the current page and closes the dialog. If the current page is in the remote list,
 * the domain is unblocked. Otherwise the domain is stored in the remote table and the shared
 * blocked set, and it is removed from the JavaScript and cookie lists. Any list that is null on
 * the activity is skipped.
 */
package app.browser.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.calvetec.browser.foss.activity.NewBrowserActivity;

import app.browser.RemoteBlocklist;
import app.download2.DialogUtils;
import storage.RecordStore;

public final class RemoteRuleClickListener implements View.OnClickListener{

    public final NewBrowserActivity activity;
    public final String url;

    public final AlertDialog dialog;

    public RemoteRuleClickListener(NewBrowserActivity activity1,String url, AlertDialog dialog1)
    {
        this.activity = activity1;
        this.url = url;
        this.dialog = dialog1;



    }

    @Override
    public void onClick(View view) {

        boolean unblock = activity.remoteBlocklist != null && activity.remoteBlocklist.isBlocked(activity.getCurrentWebView().getUrl());
        if (unblock) {
            if (activity.remoteBlocklist != null) {
                activity.remoteBlocklist.unblock(DialogUtils.getDomain(url));
            }
        } else {
            RemoteBlocklist remoteBlocklist = activity.remoteBlocklist;
            if (remoteBlocklist != null) {
                String domain = DialogUtils.getDomain(url);
                // store the domain in the remote table and keep the in-memory list in step
                synchronized (remoteBlocklist) {
                    RecordStore recordStore = new RecordStore(remoteBlocklist.context);
                    recordStore.open(true);
                    recordStore.addDomain(domain, "REMOTE");
                    recordStore.close();
                    // The set is static on RemoteBlocklist, so every instance sees the new domain
                    // at once.
                    RemoteBlocklist.blocked.add(domain);
                }
            }
            if (activity.javascriptBlocklist != null) {
                activity.javascriptBlocklist.unblock(DialogUtils.getDomain(url));
            }
            if (activity.cookieBlocklist != null) {
                activity.cookieBlocklist.unblock(DialogUtils.getDomain(url));
            }
        }
        // Reloading makes the page load again under the changed rule, and the dialog closes only
        // after that.
        activity.getCurrentWebView().reload();
        dialog.cancel();
    }
}
