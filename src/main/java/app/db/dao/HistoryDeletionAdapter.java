/*
 * Gives Room the SQL and the binding it needs to delete one History row by primary key. Room
 * compiles createQuery, then calls bind for each entity before executing the delete.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.HistoryEntity;

public final class HistoryDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public HistoryDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `History` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
        final HistoryEntity entity = (HistoryEntity)paramObject;
        int var3 = 1;
        // The entity's int id is widened to long for bindLong at parameter 1; for example, id 7
        // binds as 7L.
        int id = entity.id;
        long var4 = (long)id;

        paramSupportSQLiteStatement.bindLong(var3, var4);
    }
}
