/*
 * Supplies Room with a reusable statement that deletes every row of the Bookmark table.
 * createQuery gives the SQL that Room compiles.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookmarkDeleteAllStatement extends SharedSQLiteStatement {
    public BookmarkDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "Delete FROM Bookmark";
    }
}
