/*
 * Gives Room the parameterized DELETE for the RecentSearch table and binds its single id
 * placeholder for each entity handed to it. bind casts the object, rejects null with
 * requireNonNull, then fills parameter index 1.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Objects;

import app.db.entity.RecentSearch;

public final class RecentSearchDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public RecentSearchDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `RecentSearch` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement paramSupportSQLiteStatement, Object paramObject) {
        final RecentSearch recentSearch = (RecentSearch)paramObject;
        Objects.requireNonNull(recentSearch);

        int var3 = 1;

        paramSupportSQLiteStatement.bindLong(var3, 0);
    }
}
