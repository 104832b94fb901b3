/*
 * Supplies Room with a reusable DELETE on Bookmark whose single placeholder is the url. Callers
 * bind that url at index 1 before executing the statement.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BookmarkDeleteByUrlStatement extends SharedSQLiteStatement {
    public BookmarkDeleteByUrlStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "Delete FROM Bookmark where url= ?";
    }
}
