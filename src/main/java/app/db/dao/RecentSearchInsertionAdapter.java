/*
 * Gives Room the SQL and the binding it needs to insert a RecentSearch, replacing any row whose
 * key collides. bind fills title and url from the entity, using bindNull when either is null, and
 * fills the id slot last.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.RecentSearch;

public final class RecentSearchInsertionAdapter extends EntityInsertionAdapter {
    public RecentSearchInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Columns and placeholders must stay in the same order as the bind indices: title 1, url
        // 2, id 3.
        return "INSERT OR REPLACE INTO `RecentSearch` (`title`,`url`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
        final RecentSearch entity = (RecentSearch) paramObject;
        final String title = entity.title;
        // A missing title is stored as SQL NULL through bindNull rather than bindString.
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

        // id is always 0, so nullif turns it into NULL and SQLite assigns a new row id
        int var3 = 3;
        paramSupportSQLiteStatement.bindLong(var3, 0);
    }
}
