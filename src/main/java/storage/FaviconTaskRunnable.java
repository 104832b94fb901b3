/*
 * Kind 0 is queued by FaviconDatabase.saveFavicon. It reads every stored favicon domain under the
 * helper's lock, loads the saved items, and deletes each favicon whose domain matches no item's
 * URL domain. Kind 1 adds up the items of every ItemGroup and reports the total to a
 * CountListener. The two untyped arguments are cast only inside run.
 */
package storage;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.listeners.CountListener;

import app.browser.model.ItemGroup;

import app.download2.DialogUtils;

import util.Helpers;

/**
 * Runs one of several deferred actions, selected by kind.
 */
public final class FaviconTaskRunnable implements Runnable {
    /**
     * Kind 0 takes a FaviconDatabase and a Context, kind 1 a List<ItemGroup> and a CountListener;
     * any other kind does nothing.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public FaviconTaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Removes stored favicons whose domain no longer belongs to any saved item.
                FaviconDatabase faviconDatabase = (FaviconDatabase) this.first;
                Context context = (Context) this.second;
                ArrayList arrayList;
                // Holding the helper's monitor keeps this read from overlapping saveFavicon or
                // getFavicon, which lock the same object.
                synchronized(faviconDatabase) {
                    SQLiteDatabase readableDatabase = faviconDatabase.getReadableDatabase();
                    arrayList = new ArrayList();
                    Cursor query = readableDatabase.query("Favicon", new String[]{"domain", "image"}, null, null, null, null, null);
                    // On an empty table the cursor is already after the last row, so the loop does
                    // not run.
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        arrayList.add(query.getString(0));
                        query.moveToNext();
                    }
                    query.close();
                    readableDatabase.close();
                }
                // The context must be an Activity, or this cast throws ClassCastException.
                List<BrowserItem> allData = new RecordStore(context).getItems((Activity) context);
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str = (String) it.next();
                    boolean found = false;
                    Iterator it2 = allData.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            // The match is exact, and Objects.equals tolerates null domains; a
                            // stored "example.org" survives if any item URL reduces to
                            // "example.org".
                            if (Objects.equals(DialogUtils.getDomain(((BrowserItem) it2.next()).url), str)) {
                                found = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (!found) {
                        // Each delete takes the lock on its own, so lookups can run between
                        // deletions.
                        synchronized(faviconDatabase) {
                            SQLiteDatabase writableDatabase = faviconDatabase.getWritableDatabase();
                            writableDatabase.delete("Favicon", "domain = ?", new String[]{str.trim()});
                            writableDatabase.close();
                        }
                        Log.d("Favicon delete", str);
                    }
                }
                return;
            }
            case 1: {
                List<ItemGroup> data = (List<ItemGroup>) this.first;
                CountListener filesData = (CountListener) this.second;
                // A null list is not checked here; it fails with NullPointerException at the loop.
                Helpers.checkParamNotNull(filesData, "$filesData");
                ArrayList allFiles = new ArrayList();
                for (ItemGroup d : data) {
                    List files = d.items;
                    // A group with null items fails here, before any count is reported.
                    Helpers.checkNotNullNamed(files, "directory.files");
                    allFiles.addAll(files);
                }
                // Groups holding 2 and 3 items report 5.
                filesData.onCountChanged(allFiles.size());
                return;
            }
        }
    }
}
