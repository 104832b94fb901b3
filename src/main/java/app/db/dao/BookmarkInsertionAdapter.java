/*
 * Gives Room the SQL and the binding it needs to insert a Bookmark, replacing any row whose key
 * collides. bind fills the three placeholders in column order (title, url, id) and binds SQL NULL
 * for a missing string.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.Bookmark;

public final class BookmarkInsertionAdapter extends EntityInsertionAdapter {
    public BookmarkInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity that has not been saved gets a key
        // picked by SQLite. A nonzero id replaces the row that already has that id.
        return "INSERT OR REPLACE INTO `Bookmark` (`title`,`url`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
        final Bookmark entity = (Bookmark) paramObject;
        final String title = entity.title;
        // Placeholder indices start at 1, and a null title is stored as SQL NULL through bindNull.
        if (title == null) {
            int var3 = 1;
            paramSupportSQLiteStatement.bindNull(var3);
        } else {
            int var3 = 1;
            paramSupportSQLiteStatement.bindString(var3, title);
        }

        final String url = entity.url;
        if (url == null) {
            int var3 = 2;
            paramSupportSQLiteStatement.bindNull(var3);
        } else {
            int var3 = 2;
            paramSupportSQLiteStatement.bindString(var3, url);
        }

        int var3 = 3;
        long var4 = (long) entity.id;
        paramSupportSQLiteStatement.bindLong(var3, var4);
    }
}
