package androidx.room;

import android.app.Activity;
import android.view.View;

import com.example.fileexplorer.activity.NormalFilePickActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.DocumentAdapter;

import binding.NormalFilePickBinding;

import files.FileUtils;

import app.filebrowser.FileListFragment;

import app.browser.model.FileItem;

import text.StringSearch;
import text.StringUtils;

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
                // The adapter must already be set when this kind runs.
                Helpers.checkNotNull(adapter);
                if (adapter.getItemCount() == 0) {
                    NormalFilePickBinding binding = activity.binding;
                    // The binding is read again before every view change. A null at any read
                    // throws, so it must stay set for the whole branch.
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    // Empty adapter: the list and header are hidden and only the empty view is
                    // shown.
                    binding.fileList.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.listHeader.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    NormalFilePickBinding binding = activity.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.fileList.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.listHeader.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Helpers.throwUninitialized("activityNormalFilePickBinding");
                        throw null;
                    }
                    binding.emptyView.setVisibility(View.GONE);
                }
                return;
            default:
                // Lists the non-hidden regular files of the base path and hands them to the UI thread
                FileListFragment fileFragment = (FileListFragment) target;

                // listFiles() returns null when the path is not a readable directory. The list
                // then stays empty, and an empty list is still posted.
                File[] fileList = new File(fileFragment.basePath).listFiles();
                List<FileItem> documentFiles = new ArrayList<>();

                if (fileList != null) {
                    for (File file : fileList) {
                        String name = file.getName();
                        Helpers.checkNotNullExpression(name, "file.name");

                        // Names starting with a dot count as hidden and are skipped.
                        if (StringUtils.startsWith(name,".",false)) continue;
                        String path = (new File(fileFragment.basePath)).getAbsolutePath() + "/" + file.getName();
                        // Directories are skipped, so only files directly inside basePath are
                        // listed and subfolders are never entered.
                        if (new File(path).isDirectory()) continue;

                        // Mime type falls back to an empty string when none is found.
                        String mimeTypes = "";
                        if (FileUtils.getMimeType(file) != null)
                            mimeTypes = FileUtils.getMimeType(file);
                        FileItem fileItem = new FileItem(file.getAbsolutePath(), file.getName(), file.length(), fileFragment.fileType, mimeTypes, 16);

                        if (FileUtils.getMimeType(file) != null) {
                            String mime2 = FileUtils.getMimeType(file);
                            Helpers.checkNotNullExpression(mime2, "getMimeType(file)");
                            // Any mime containing "video", such as "video/mp4", sets mediaType to
                            // 1. Other files keep the value the constructor gave.
                            if (StringSearch.contains(mime2, "video", false))
                                fileItem.mediaType = 1;
                        }
                        documentFiles.add(fileItem);
                    }
                }
                // With no activity attached, the scanned list is discarded and nothing reaches the
                // UI.
                Activity activity2 = fileFragment.getActivity();
                if (activity2 != null) {
                    activity2.runOnUiThread(new n0(fileFragment, documentFiles, 2));
                }
        }
    }
    public DelegatingRunnable1E(final Object ob, final int k) { target=ob; kind=k; }
}
