/*
 * Supplies Room with a reusable statement that deletes every row of History.
 * HistoryRoomDao.deleteAll acquires it, executes it and releases it.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryDeleteAllStatement extends SharedSQLiteStatement {
    public HistoryDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "Delete FROM History";
    }
}
