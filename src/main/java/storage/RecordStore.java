package storage;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the browser's own records in BrowserDatabase ("Ninja4.db"): the start-page grid
 * (GRID), bookmarks (BOOKAMRK), history (HISTORY) and the three site lists (JAVASCRIPT, COOKIE,
 * REMOTE, one DOMAIN a row). Open it, work, then close it.
 *
 * A record's desktop-mode and night-mode flags (BrowserItem.enabled and pinned) have no column of
 * their own: a grid entry keeps them in FILENAME as two digits ("10" = desktop on, night off), a
 * bookmark in the two lowest bits of TIME (time * 4 + desktop + 2 * night).
 */
public final class RecordStore {
    public static final int HISTORY_ITEM = 0;
    public static final int GRID_ITEM = 1;
    public static final int BOOKMARK_ITEM = 2;

    public final BrowserDatabase helper;
    public SQLiteDatabase database;

    public RecordStore(Context context) {
        this.helper = new BrowserDatabase(context);
    }

    public void open(boolean writable) {
        database = writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    public void setWritable(boolean writable) {
        open(writable);
    }

    public void setAutoCommit(boolean writable) {
        open(writable);
    }

    public void close() {
        helper.close();
    }

    public void commit() {
        close();
    }

    // Site lists

    /** The domains listed in table. */
    public List<String> readAll(String table) {
        List<String> domains = new ArrayList<>();
        try (Cursor cursor = database.query(table, new String[]{"DOMAIN"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                domains.add(cursor.getString(0));
            }
        }
        return domains;
    }

    public void addDomain(String domain, String table) {
        ContentValues values = new ContentValues();
        values.put("DOMAIN", domain.trim());
        database.insert(table, null, values);
    }

    public void remove(String domain, String table) {
        database.delete(table, "DOMAIN = ?", new String[]{domain.trim()});
    }

    // Records

    /** Removes the records of url from table (GRID, BOOKAMRK or HISTORY). */
    public void delete(String url, String table) {
        database.delete(table, "URL = ?", new String[]{url.trim()});
    }

    /** Makes room for a new record of url in table: an older one of the same address goes. */
    public void setTable(String url, String table) {
        delete(url, table);
    }

    public void clearTable(String table) {
        database.delete(table, null, null);
    }

    /** Saves a bookmark. */
    public void add(BrowserItem item) {
        ContentValues values = new ContentValues();
        values.put("TITLE", item.title == null ? "" : item.title.trim());
        values.put("URL", item.url == null ? "" : item.url.trim());
        values.put("TIME", item.createdAt * 4 + (isSet(item.enabled) ? 1 : 0) + (isSet(item.pinned) ? 2 : 0));
        database.insert("BOOKAMRK", null, values);
    }

    /** Saves a start-page grid entry at position item.index. */
    public void insert(BrowserItem item) {
        ContentValues values = new ContentValues();
        values.put("TITLE", item.title == null ? "" : item.title.trim());
        values.put("URL", item.url == null ? "" : item.url.trim());
        values.put("FILENAME", (isSet(item.enabled) ? "1" : "0") + (isSet(item.pinned) ? "1" : "0"));
        values.put("ORDINAL", item.index);
        database.insert("GRID", null, values);
    }

    private List<BrowserItem> listGrid() {
        List<BrowserItem> items = new ArrayList<>();
        try (Cursor cursor = database.query("GRID", new String[]{"TITLE", "URL", "FILENAME", "ORDINAL"},
                null, null, null, null, "ORDINAL")) {
            while (cursor.moveToNext()) {
                String flags = cursor.getString(2);
                boolean desktop = flags != null && flags.startsWith("1");
                boolean night = flags != null && flags.length() > 1 && flags.charAt(1) == '1';
                items.add(new BrowserItem(cursor.getString(0), cursor.getString(1), cursor.getInt(3), GRID_ITEM,
                        desktop, night, 0L));
            }
        }
        return items;
    }

    private List<BrowserItem> listBookmarks() {
        List<BrowserItem> items = new ArrayList<>();
        try (Cursor cursor = database.query("BOOKAMRK", new String[]{"TITLE", "URL", "TIME"},
                null, null, null, null, "TITLE COLLATE NOCASE")) {
            while (cursor.moveToNext()) {
                long packed = cursor.getLong(2);
                items.add(new BrowserItem(cursor.getString(0), cursor.getString(1), 0, BOOKMARK_ITEM,
                        (packed & 1) != 0, (packed & 2) != 0, packed >> 2));
            }
        }
        return items;
    }

    /** Visits, newest first. */
    public List<BrowserItem> listHistory() {
        List<BrowserItem> items = new ArrayList<>();
        try (Cursor cursor = database.query("HISTORY", new String[]{"TITLE", "URL", "TIME"},
                null, null, null, null, "TIME DESC")) {
            while (cursor.moveToNext()) {
                items.add(new BrowserItem(cursor.getString(0), cursor.getString(1), 0, HISTORY_ITEM,
                        null, null, cursor.getLong(2)));
            }
        }
        return items;
    }

    /** Grid entries by title (sortOrder "title") or by their position. */
    public List<BrowserItem> listGrid(String sortOrder) {
        List<BrowserItem> items = listGrid();
        if ("title".equals(sortOrder)) {
            items.sort((a, b) -> String.CASE_INSENSITIVE_ORDER.compare(nonNull(a.title), nonNull(b.title)));
        }
        return items;
    }

    /**
     * Bookmarks by title, or newest first (sortOrder "time"), narrowed to those whose title or
     * address holds filter (null for all). The table is read on every call, so reload needs no
     * cache to drop.
     */
    public List<BrowserItem> listBookmarks(String sortOrder, boolean reload, String filter) {
        List<BrowserItem> items = new ArrayList<>();
        for (BrowserItem item : listBookmarks()) {
            if (filter == null || filter.isEmpty()
                    || nonNull(item.title).toLowerCase().contains(filter.toLowerCase())
                    || nonNull(item.url).toLowerCase().contains(filter.toLowerCase())) {
                items.add(item);
            }
        }
        if ("time".equals(sortOrder)) {
            items.sort((a, b) -> Long.compare(b.createdAt, a.createdAt));
        }
        return items;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    /** Every record: grid, bookmarks and history. Opens and closes the store itself. */
    public List<BrowserItem> getItems(Activity activity) {
        open(false);
        List<BrowserItem> items = new ArrayList<>(listGrid());
        items.addAll(listBookmarks());
        items.addAll(listHistory());
        close();
        return items;
    }

    private static boolean isSet(Boolean flag) {
        return flag != null && flag;
    }
}
