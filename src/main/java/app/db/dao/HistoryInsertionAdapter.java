/*
 * Gives Room the SQL and the binding it needs to insert a HistoryEntity, replacing any row whose
 * key collides. bind fills title, url, time and id in that order and uses bindNull for a missing
 * string.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.HistoryEntity;

public final class HistoryInsertionAdapter extends EntityInsertionAdapter {
    public HistoryInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) maps an unsaved id of 0 to NULL so SQLite picks the key. Any other id
        // replaces the row that already has it.
        return "INSERT OR REPLACE INTO `History` (`title`,`url`,`time`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
        final HistoryEntity entity = (HistoryEntity) paramObject;
        final String title = entity.title;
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
        // time is bound as an integer at parameter 3 and has no null branch.
        long var4 = entity.time;
        paramSupportSQLiteStatement.bindLong(var3, var4);

        int var6 = 4;
        // id goes into the fourth placeholder, where nullif decides whether it is kept.
        long var7 = entity.id;
        paramSupportSQLiteStatement.bindLong(var6, var7);
    }
}
