/*
 * Carries a receiver and one argument into a Runnable so that a UI or loader step can run later,
 * with kind choosing the step inside run(). Kind 2 only reads the browser settings and restyles
 * the button. Kind 3 flattens every folder's files into one list, marks earlier choices, toggles
 * the list, header and empty text, stores the list on the activity and hands it to
 * applySortAndRefresh. Kind 4 turns each cursor row into a record, groups the records, and hands
 * the groups and the flat list to whichever of the two callbacks are set.
 */
package runnables;

import android.database.Cursor;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import com.calvetec.browser.foss.activity.NewBrowserActivity;
import com.example.fileexplorer.activity.NormalFilePickActivity;

import app.ui.binding.ProgressLayoutBinding;
import app.fileexplorer.FileUtils;
import loaders.DataCallback;
import loaders.LoaderCallbacksImpl;
import loaders.LoaderCallbacksOne;
import app.browser.model.BaseRecord;
import app.browser.model.ItemGroup;
import app.browser.model.NoteRecord;
import app.browser.model.TabRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import util.Helpers;

/**
 * Runs one of several deferred calls, picked by kind: 2 tints the browser's desktop-mode button
 * (NewBrowserActivity, its ImageView), 3 shows a document picker's loaded folders
 * (NormalFilePickActivity, the folder list), 4 reads a MediaStore image cursor into folder groups
 * (LoaderCallbacksImpl, the Cursor). Both arguments are stored untyped and cast in run(), so the
 * caller must pass objects of the types the chosen case expects, or run() throws
 * ClassCastException.
 */
public final class MultiActionRunnable implements Runnable {
    /**
     * Chooses the branch in run(); the constructor accepts any value, and one without a case makes
     * run() return at once.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The kind is the last parameter, though the first field.
     */
    public MultiActionRunnable(Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.first = arg1;
        this.second = arg2;
    }

    @Override
    public final void run() {
        // Only kinds 2 to 4 are the app's; any other kind does nothing. (Kinds 0, 1 and 5 and the
        // default branch were player, ad-SDK, scheduler and task internals; those libraries run
        // their own.)
        switch (kind) {
            case 2:
                NewBrowserActivity arg1_wv = (NewBrowserActivity) first;
                ImageView arg2_wv = (ImageView) second;
                NewBrowserActivity.Companion companion_wv = NewBrowserActivity.Companion;
                Helpers.checkParamNotNull((Object) arg1_wv, "this$0");
                Helpers.checkParamNotNull((Object) arg2_wv, "$this_apply");
                // With desktop mode off, the button gets the inactive tint and resource id 0 as
                // its background; with it on, it gets the active tint, the theme attribute's
                // colour, then a drawable resource.
                if (!arg1_wv.getBrowserSettings().desktopMode) {
                    arg2_wv.setColorFilter(arg1_wv.inactiveColor, PorterDuff.Mode.SRC_IN);
                    arg2_wv.setBackgroundResource(0);
                } else {
                    arg2_wv.setColorFilter(arg1_wv.activeColor, PorterDuff.Mode.SRC_IN);
                    arg2_wv.setBackgroundColor(arg1_wv.themeAttr.data);
                    arg2_wv.setBackgroundResource(2131230992);
                }
                return;

            case 3:
                NormalFilePickActivity arg1_fp = (NormalFilePickActivity) first;
                List arg2_fp = (List) second;
                int companion_fp = NormalFilePickActivity.DEFAULT_MAX_NUMBER;
                Helpers.checkParamNotNull(arg1_fp, "this$0");
                Helpers.checkNotNullNamed(arg2_fp, "directories");
                // Every read of the binding here is null-checked; on null,
                // Helpers.throwUninitialized gets the property name and the throw null after it
                // ends the branch even if the helper returns.
                ProgressLayoutBinding itemListBinding = arg1_fp.activityNormalFilePickBinding;
                if (itemListBinding != null) {
                    itemListBinding.progressBar.setVisibility(View.GONE);
                    // Merges the items of all folders in order, so two folders of 3 and 2 files
                    // give one list of 5; a folder with an empty list adds nothing.
                    ArrayList<NoteRecord> allFiles = new ArrayList<>();
                    Iterator directoryIterator = arg2_fp.iterator();
                    while (true) {
                        if (!directoryIterator.hasNext()) {
                            break;
                        }
                        ItemGroup directory = (ItemGroup) directoryIterator.next();
                        List<NoteRecord> directoryFiles = directory.items;
                        Helpers.checkNotNullNamed((Object) directoryFiles, "directory.files");
                        allFiles.addAll(directoryFiles);
                    }
                    // Each file in resultFiles that also appears in the merged list gets that
                    // entry flagged selected; indexOf goes by NoteRecord equals and flags only the
                    // first equal entry, and files not found are skipped.
                    for (NoteRecord selectedFile: arg1_fp.resultFiles) {
                        int indexOf = allFiles.indexOf(selectedFile);
                        if (indexOf != -1) {
                            allFiles.get(indexOf).selected = true;
                        }
                    }
                    // An empty merged list hides the list and header and shows the empty text;
                    // otherwise the same three views are set the other way round.
                    if (allFiles.isEmpty()) {
                        ProgressLayoutBinding listBinding = arg1_fp.activityNormalFilePickBinding;
                        if (listBinding != null) {
                            listBinding.itemList.setVisibility(View.GONE);
                            ProgressLayoutBinding headerBinding = arg1_fp.activityNormalFilePickBinding;
                            if (headerBinding != null) {
                                headerBinding.header.setVisibility(View.GONE);
                                ProgressLayoutBinding emptyBinding = arg1_fp.activityNormalFilePickBinding;
                                if (emptyBinding != null) {
                                    emptyBinding.emptyText.setVisibility(View.VISIBLE);
                                } else {
                                    Helpers.throwUninitialized("activityNormalFilePickBinding");
                                    throw null;
                                }
                            } else {
                                Helpers.throwUninitialized("activityNormalFilePickBinding");
                                throw null;
                            }
                        } else {
                            Helpers.throwUninitialized("activityNormalFilePickBinding");
                            throw null;
                        }
                    } else {
                        ProgressLayoutBinding listBinding = arg1_fp.activityNormalFilePickBinding;
                        if (listBinding != null) {
                            listBinding.itemList.setVisibility(View.VISIBLE);
                            ProgressLayoutBinding headerBinding = arg1_fp.activityNormalFilePickBinding;
                            if (headerBinding != null) {
                                headerBinding.header.setVisibility(View.VISIBLE);
                                ProgressLayoutBinding emptyBinding = arg1_fp.activityNormalFilePickBinding;
                                if (emptyBinding != null) {
                                    emptyBinding.emptyText.setVisibility(View.GONE);
                                } else {
                                    Helpers.throwUninitialized("activityNormalFilePickBinding");
                                    throw null;
                                }
                            } else {
                                Helpers.throwUninitialized("activityNormalFilePickBinding");
                                throw null;
                            }
                        } else {
                            Helpers.throwUninitialized("activityNormalFilePickBinding");
                            throw null;
                        }
                    }
                    // The activity's fileList is replaced, not appended to, so it matches this
                    // load exactly.
                    arg1_fp.fileList.clear();
                    arg1_fp.fileList.addAll(allFiles);
                    // Each merged file is compared by title, through Helpers.objectEquals, with
                    // every entry of selectedFiles; a null entry supplies a null title. If one
                    // selected record is titled a.pdf and two merged files carry that title, both
                    // get pinnedNote set.
                    if (!arg1_fp.selectedFiles.isEmpty()) {
                        Iterator fileIterator = allFiles.iterator();
                        while (fileIterator.hasNext()) {
                            NoteRecord file = (NoteRecord) fileIterator.next();
                            Iterator selectedIterator = arg1_fp.selectedFiles.iterator();
                            while (selectedIterator.hasNext()) {
                                BaseRecord selectedRecord = (NoteRecord) selectedIterator.next();
                                if (Helpers.objectEquals(selectedRecord != null ? selectedRecord.title : null, file.title)) {
                                    file.pinnedNote = true;
                                }
                            }
                        }
                    }
                    // The flag given to applySortAndRefresh is true only when selectedFiles held
                    // entries; clearing the set afterwards means a later run skips the pinning and
                    // passes false unless new entries are added.
                    if (!arg1_fp.selectedFiles.isEmpty()) {
                        arg1_fp.applySortAndRefresh(allFiles, true);
                        arg1_fp.selectedFiles.clear();
                        return;
                    } else {
                        arg1_fp.applySortAndRefresh(allFiles, false);
                        return;
                    }
                } else {
                    Helpers.throwUninitialized("activityNormalFilePickBinding");
                    throw null;
                }

            case 4:
                LoaderCallbacksImpl arg1_lc = (LoaderCallbacksImpl) first;
                Cursor arg2_lc = (Cursor) second;
                // A null callbacks object throws NullPointerException here, before the cursor is
                // touched and outside the try.
                Objects.requireNonNull(arg1_lc);
                try {
                    ArrayList groups = new ArrayList();
                    ArrayList records = new ArrayList();
                    // The cursor may already have been moved; going back to -1 makes the first
                    // moveToNext land on row 0, so no row is skipped.
                    if (arg2_lc.getPosition() != -1) {
                        arg2_lc.moveToPosition(-1);
                    }
                    while (arg2_lc.moveToNext()) {
                        TabRecord record = new TabRecord();
                        record.recordId = arg2_lc.getLong(arg2_lc.getColumnIndexOrThrow("_id"));
                        record.title = arg2_lc.getString(arg2_lc.getColumnIndexOrThrow("title"));
                        record.url = arg2_lc.getString(arg2_lc.getColumnIndexOrThrow("_data"));
                        record.size = arg2_lc.getLong(arg2_lc.getColumnIndexOrThrow("_size"));
                        record.iconPath = arg2_lc.getString(arg2_lc.getColumnIndexOrThrow("bucket_id"));
                        record.subtitle = arg2_lc.getString(arg2_lc.getColumnIndexOrThrow("bucket_display_name"));
                        // date_added holds seconds, so multiplying by 1000 gives milliseconds:
                        // 1700000000 becomes 1700000000000.
                        record.lastUsed = arg2_lc.getLong(arg2_lc.getColumnIndexOrThrow("date_added")) * 1000L;
                        record.tabIndex = arg2_lc.getInt(arg2_lc.getColumnIndexOrThrow("orientation"));
                        record.tabIcon = arg2_lc.getString(arg2_lc.getColumnIndexOrThrow("mime_type"));
                        records.add(record);
                        // A fresh group is built for every row from its bucket id, bucket name and
                        // the key from FileUtils.removeLastPathSegment; contains and indexOf go by
                        // ItemGroup equals, so a row whose group equals one already listed joins
                        // that group and the new object is dropped.
                        ItemGroup group = new ItemGroup<>();
                        group.group = record.iconPath;
                        group.subtitle = record.subtitle;
                        group.key = FileUtils.removeLastPathSegment(record.url);
                        if (!groups.contains(group)) {
                            group.addItem(record);
                            groups.add(group);
                        } else {
                            ((ItemGroup) groups.get(groups.indexOf(group))).addItem(record);
                        }
                    }
                    // Both callbacks are optional: the grouped list goes to resultCallback and the
                    // flat record list to dataCallback, in that order.
                    LoaderCallbacksOne resultCallback = arg1_lc.resultCallback;
                    if (resultCallback != null) {
                        resultCallback.onLoaded(groups);
                    }
                    DataCallback dataCallback = arg1_lc.dataCallback;
                    if (dataCallback != null) {
                        dataCallback.onListReady(records);
                        return;
                    }
                } catch (Exception ignored) {
                    ArrayList groups = new ArrayList();
                    ArrayList records = new ArrayList();
                    LoaderCallbacksOne resultCallback = arg1_lc.resultCallback;
                    if (resultCallback != null) {
                        resultCallback.onLoaded(groups);
                    }
                    DataCallback dataCallback = arg1_lc.dataCallback;
                    if (dataCallback != null) {
                        dataCallback.onListReady(records);
                        return;
                    }
                }
                return;

            default:
                return;
        }
    }
}
