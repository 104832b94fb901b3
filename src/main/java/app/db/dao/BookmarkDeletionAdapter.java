/*
 * Gives Room the SQL and the binding it needs to delete one Bookmark by primary key. Room compiles
 * createQuery into a statement, then calls bind for each entity it is handed and executes the
 * delete.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.entity.Bookmark;

public final class BookmarkDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public BookmarkDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `Bookmark` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
        final Bookmark entity = (Bookmark) paramObject;
        final int var3 = 1;
        // The int id is widened to long because bindLong takes a 64-bit value; an id of 42 binds
        // as 42L at parameter 1.
        final int id = entity.id;
        long var4 = (long) id;
        paramSupportSQLiteStatement.bindLong(var3, var4);
    }
}
