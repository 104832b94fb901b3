/*
 * Inserts RecentSearch rows on a Room database through the insertion adapter built in the
 * constructor. insert asserts that no suspending transaction is open, wraps the adapter call in a
 * transaction and marks it successful only afterwards, so a failure rolls back.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.db.entity.RecentSearch;

public final class RecentSearchRoomDao implements ItemDao {
    public final RoomDatabase database;

    public final RecentSearchInsertionAdapter insertionAdapter;

    public RecentSearchRoomDao(final RoomDatabase  paramRoomDatabase) {
        this.database = paramRoomDatabase;
        this.insertionAdapter = new RecentSearchInsertionAdapter(paramRoomDatabase);
        new RecentSearchDeletionAdapter(paramRoomDatabase);
    }

    @Override
    public final void insert(RecentSearch paramRecentSearch) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(paramRecentSearch);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
