/*
 * Serves three unrelated callbacks with one stored object, casting field a to what each method
 * expects: a FileListFragment for list results, a ConsentRequestListener for consent form load
 * failures, and an ObservedFilesActivity for the Consumer path. An instance must be built with the
 * object that matches the interface it is used through. The Consumer path reads every file record
 * from the database, gives each a view type, and posts the list to the activity's UI thread.
 */
package app.listeners;

import com.example.fileexplorer.activity.ObservedFilesActivity;
import com.example.fileexplorer.database.FileDatabase;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import callbacks.ListResultCallback;

import consent.ConsentManager;
import consent.ConsentState;

import consent.ConsentRequestListener;

import entity.FileEntity;

import app.fileexplorer.FileUtils;
import app.filebrowser.FileListFragment;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.browser.model.ItemGroup;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import runnables.UiListRunnable;

import utils.MimeTypeHelper;

// (The player callback merged in here was a library internal and is gone.)
public final class ConsentFormFailureAndFilesLoader implements UserMessagingPlatform.OnConsentFormLoadFailureListener, Consumer, ListResultCallback {
    public final Object a;

    public ConsentFormFailureAndFilesLoader(Object obj) {
        this.a = obj;
    }

    @Override
    public final void onResultsReady(List list) {
        FileListFragment fileListFragment = (FileListFragment) this.a;
        FileListFragment.Companion companion = FileListFragment.Companion;
        // requireActivity throws if the fragment is detached when results arrive.
        fileListFragment.requireActivity().runOnUiThread(new UiListRunnable(fileListFragment, list, 5));
    }

    @Override
    public final void onConsentFormLoadFailure(FormError formError) {
        ConsentRequestListener consentRequestListener = (ConsentRequestListener) this.a;
        ConsentManager consentManager = ConsentManager.INSTANCE;
        ConsentState consentState = ConsentState.INSTANCE;
        // Consent is marked unresolved before the listener is told. Only the message reaches
        // onError; the error code is read and dropped.
        ConsentState.consentResolved = false;
        String message = formError.getMessage();
        formError.getErrorCode();
        consentRequestListener.onError(message);
    }

    @Override
    public final void accept(Object obj) {
        ObservedFilesActivity observedFilesActivity = (ObservedFilesActivity) this.a;
        FileDatabase fileDatabase = (FileDatabase) obj;
        int i = ObservedFilesActivity.DEFAULT_FLAG;
        // The query runs on whatever thread calls accept; nothing here moves it off that thread.
        List<FileEntity> entities = fileDatabase.fileDao().getAll();
        ArrayList arrayList = new ArrayList<>();
        for (FileEntity fileEntity : entities) {
            File file = new File(fileEntity.path);
            String name = file.getName();
            ItemGroup itemGroup = new ItemGroup<>();
            itemGroup.subtitle = name;
            // Branch order decides the type. A MIME type in imageMimeTypes is checked first, then
            // one containing "video" (case-sensitive), then a non-null MIME type whose lowercased
            // extension is in documentSuffixes, and anything else gets fileViewType. For example,
            // /d/Notes.PDF with a non-image, non-video MIME type and "pdf" in documentSuffixes
            // gets folderViewType.
            if (observedFilesActivity.imageMimeTypes.contains(MimeTypeHelper.getMimeType(file))) {
                itemGroup.count = observedFilesActivity.imageViewType;
                itemGroup.key = file.getAbsolutePath();
            } else if (MimeTypeHelper.getMimeType(file) != null && StringsKt.contains(MimeTypeHelper.getMimeType(file), "video", false)) {
                itemGroup.count = observedFilesActivity.videoViewType;
                itemGroup.key = file.getAbsolutePath();
            } else if (MimeTypeHelper.getMimeType(file) != null && ArraysKt.contains(observedFilesActivity.documentSuffixes, FileUtils.getExtension(file.getAbsolutePath()).toLowerCase(java.util.Locale.ROOT))) {
                itemGroup.count = observedFilesActivity.folderViewType;
                itemGroup.key = file.getAbsolutePath();
            } else {
                itemGroup.count = observedFilesActivity.fileViewType;
                itemGroup.key = file.getAbsolutePath();
            }
            arrayList.add(itemGroup);
        }
        // An empty table still posts an empty list.
        observedFilesActivity.runOnUiThread(new UiListRunnable(observedFilesActivity, arrayList, 4));
    }
}
