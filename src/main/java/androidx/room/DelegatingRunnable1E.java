/*
 * Backs two file-browser jobs chosen by kind. Kind 2 works on a NormalFilePickActivity and swaps
 * its list and header for the empty text by the adapter's item count. Every other kind, 0 and 1
 * included, scans the FileListFragment's base path for visible regular files. It builds a FileItem
 * with a mime type for each one and posts the list to the UI thread through the fragment's
 * activity.
 */
package androidx.room;

import android.app.Activity;
import android.view.View;

import com.example.fileexplorer.activity.NormalFilePickActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.DocumentAdapter;

import app.ui.binding.ProgressLayoutBinding;

import utils.MimeTypeHelper;

import app.filebrowser.FileListFragment;

import app.browser.model.FileItem;

import kotlin.text.StringsKt;

import util.Helpers;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable1E implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Kind 2 and the default branch are the app's. (Kinds 0 and 1 were Room and SDK internals;
        // those libraries run their own.)
        switch (kind) {
            case 2:
                NormalFilePickActivity activity = (NormalFilePickActivity) target;
                DocumentAdapter adapter = activity.adapter;
                // The adapter must be non-null here, because getItemCount on the next line is
                // called without a further guard.
                Helpers.checkNotNull(adapter);
                // Zero items hides the list and header and shows the empty text; one or more items
                // restore the list and header and hide the text.
                if (adapter.getItemCount() == 0) {
                    ProgressLayoutBinding binding = activity.activityNormalFilePickBinding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.itemList.setVisibility(View.GONE);
                    binding = activity.activityNormalFilePickBinding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.header.setVisibility(View.GONE);
                    binding = activity.activityNormalFilePickBinding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.emptyText.setVisibility(View.VISIBLE);
                } else {
                    ProgressLayoutBinding binding = activity.activityNormalFilePickBinding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.itemList.setVisibility(View.VISIBLE);
                    binding = activity.activityNormalFilePickBinding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.header.setVisibility(View.VISIBLE);
                    binding = activity.activityNormalFilePickBinding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.emptyText.setVisibility(View.GONE);
                }
                return;
            default:
                // Lists the non-hidden regular files of the base path and hands them to the UI thread
                FileListFragment fileFragment = (FileListFragment) target;

                // File.listFiles returns null when the base path is not a readable directory, and
                // its order is not defined, so the built list follows whatever order the file
                // system gives.
                File[] fileList = new File(fileFragment.basePath).listFiles();
                List<FileItem> documentFiles = new ArrayList<>();

                // A null listing skips the loop, but the empty list is still posted, so the
                // fragment still gets a result.
                if (fileList != null) {
                    for (File file : fileList) {
                        String name = file.getName();
                        Helpers.checkNotNullExpression(name, "file.name");

                        // Names beginning with a dot, such as .nomedia, are skipped as hidden
                        // files.
                        if (StringsKt.startsWith(name,".",false)) continue;
                        // The path is rebuilt from the base path's absolute form plus the name,
                        // only to test for a directory. Directories are dropped, so subfolders are
                        // neither listed nor entered.
                        String path = (new File(fileFragment.basePath)).getAbsolutePath() + "/" + file.getName();
                        if (new File(path).isDirectory()) continue;

                        // A file with no known mime type gets an empty string rather than null.
                        String mimeTypes = "";
                        if (MimeTypeHelper.getMimeType(file) != null)
                            mimeTypes = MimeTypeHelper.getMimeType(file);
                        FileItem fileItem = new FileItem(file.getAbsolutePath(), file.getName(), file.length(), fileFragment.fileType, false, mimeTypes);

                        // The video test is case-sensitive because ignoreCase is false, so
                        // video/mp4 matches while VIDEO/MP4 would not.
                        if (MimeTypeHelper.getMimeType(file) != null) {
                            String mime2 = MimeTypeHelper.getMimeType(file);
                            Helpers.checkNotNullExpression(mime2, "getMimeType(file)");
                            // Any mime containing "video", such as "video/mp4", sets type (video) to
                            // 1. Other files keep the value the constructor gave.
                            if (StringsKt.contains(mime2, "video", false))
                                fileItem.type = 1;
                        }
                        documentFiles.add(fileItem);
                    }
                }
                // getActivity is null once the fragment is detached; in that case the scan's
                // result is dropped and nothing is shown.
                Activity activity2 = fileFragment.getActivity();
                if (activity2 != null) {
                    // The list is shown as FileListFragment.loadFiles shows its own scan.
                    activity2.runOnUiThread(() -> fileFragment.displayFiles((ArrayList<FileItem>) documentFiles, false));
                }
        }
    }
    /**
     * The target's type is checked only when run casts it, so kind and target must be paired: kind
     * 2 with a NormalFilePickActivity, and any other kind with a FileListFragment.
     */
    public DelegatingRunnable1E(final Object ob, final int k) { target=ob; kind=k; }
}
