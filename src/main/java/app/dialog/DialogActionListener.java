/*
 * Routes clicks from three dialogs by the numeric action code. Code 0 reads the typed file name
 * and starts a download through a coroutine or a service. Code 1 cancels a dialog and opens a help
 * page. Every other code shares a history URL. Both payload and owner are untyped and cast in each
 * branch, so whoever builds the listener must pair them with the matching code, or the click fails
 * with a ClassCastException.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;

import app.download.DownloadCoroutine;
import app.download2.ActivityLauncher;
import app.history.HistoryAdapter2;
import app.transfer.FileMetadata;
import app.transfer.NamedRequest;

import com.calvetec.browser.download.service.DownloadService;
import com.calvetec.browser.foss.activity.NewBrowserActivity;

import share.ShareUtils;

import storage.DocumentNames;

import util.Helpers;

public final class DialogActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is the download dialog, 1 is the help link, and any other
     * value is URL sharing.
     */
    public final int action;
    public final Object payload;
    public final Object owner;

    /**
     * The argument order is payload, owner, then action, which differs from the two-argument
     * constructor below.
     */
    public DialogActionListener(Object payload, Object owner, int action) {
        this.action = action;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DownloadDialogFactory downloadDialogFactory = (DownloadDialogFactory) this.payload;
                AlertDialog alertDialog = (AlertDialog) this.owner;
                DownloadDialogFactory.Companion companion = DownloadDialogFactory.Companion;
                Helpers.checkParamNotNull(downloadDialogFactory, "this$0");
                NamedRequest namedRequest = downloadDialogFactory.request;
                // With no request or no attached activity, the click does nothing and the dialog
                // stays open.
                if (namedRequest == null) {
                    return;
                }
                Context context = downloadDialogFactory.getActivity();
                if (context == null) {
                    return;
                }
                EditText editText = downloadDialogFactory.filenameEditText;
                if (editText == null) {
                    Helpers.throwUninitialized("filenameEditText");
                    throw null;
                }
                String fileName = editText.getText().toString();
                // An empty name also returns early, so the dialog stays up until a name is typed.
                if (!(fileName.length() == 0)) {
                    FileMetadata fileMetadata = downloadDialogFactory.metadata;
                    // A name is passed through DocumentNames.resolveName only when it differs from
                    // both the metadata name and the request name. For example, with a request
                    // named "a.pdf", leaving "a.pdf" keeps it unchanged, while typing "b.pdf"
                    // sends it through resolveName against root.
                    if (!Helpers.objectEquals(fileMetadata == null ? null : fileMetadata.getName(), fileName)
                            && !Helpers.objectEquals(namedRequest.getName(), fileName)) {
                        DocumentFile documentFile = downloadDialogFactory.root;
                        if (documentFile == null) {
                            Helpers.throwUninitialized("root");
                            throw null;
                        }
                        fileName = DocumentNames.resolveName(documentFile, fileName);
                    }
                    // The final name is stored on the request, which both download paths below
                    // receive.
                    namedRequest.setName(fileName);
                    DocumentFile documentFile2 = downloadDialogFactory.root;
                    if (documentFile2 == null) {
                        Helpers.throwUninitialized("root");
                        throw null;
                    }
                    Uri uri = documentFile2.getUri();
                    Helpers.checkNotNullNamed(uri, "root.uri");
                    FileMetadata fileMetadata2 = downloadDialogFactory.metadata;
                    // Very long URLs are not passed through the service intent
                    if (namedRequest.getUrl().length() > 523263) {
                        new DownloadCoroutine(context, namedRequest, uri, fileMetadata2).start();
                    } else {
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.setAction("com.example.browser.action.download.start");
                        intent.putExtra("com.example.browser.extra.download.root", uri);
                        intent.putExtra("com.example.browser.extra.download.request", namedRequest);
                        intent.putExtra("com.example.browser.extra.download.metadata", fileMetadata2);
                        context.startService(intent);
                    }
                    // The dialog is dismissed only after the download has been handed off.
                    alertDialog.dismiss();
                    return;
                }
                return;
            case 1:
                Dialog dialog = (AlertDialog) this.owner;
                NewBrowserActivity newBrowserActivity = (NewBrowserActivity) this.payload;
                NewBrowserActivity.Companion companion2 = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull(dialog, "$dialog");
                Helpers.checkParamNotNull(newBrowserActivity, "this$0");
                // The dialog is cancelled before the browser activity opens the page.
                dialog.cancel();
                ActivityLauncher.openUrl(newBrowserActivity, Uri.parse("https://docs.example/browser/wiki/Filter-Dialog"));
                break;
            default:
                // Here payload is the history adapter and owner is the URL string, and the share
                // goes through the adapter's activity.
                HistoryAdapter2 historyAdapter2 = (HistoryAdapter2) this.payload;
                String url = (String) this.owner;
                Helpers.checkParamNotNull(historyAdapter2, "this$0");
                Helpers.checkParamNotNull(url, "$url");
                ShareUtils.shareUrl(historyAdapter2.activity, url);
                break;
        }
    }

    /**
     * Fixes the action at 1, so owner holds the dialog and payload holds the activity.
     */
    public DialogActionListener(AlertDialog dialog, NewBrowserActivity activity) {
        this.action = 1;
        this.owner = dialog;
        this.payload = activity;
    }
}
