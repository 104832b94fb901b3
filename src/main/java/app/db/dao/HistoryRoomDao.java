/*
 * Implements History data access on a Room database with the adapters and the statement built in
 * the constructor. Each write asserts that no suspending transaction is open and runs inside a
 * transaction. It marks the transaction successful only after the statement completes, so an
 * exception leaves endTransaction to roll back. observeAll exposes every row as LiveData, highest
 * id first, recomputed whenever the invalidation tracker sees History change.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.entity.HistoryEntity;

public final class HistoryRoomDao implements HistoryDao {
    public final RoomDatabase database;

    public final HistoryInsertionAdapter insertionAdapter;

    public final HistoryDeletionAdapter deletionAdapter;

    public final HistoryDeleteAllStatement deleteAllStatement;

    /**
     * All helpers share the one database, so their writes join its transactions.
     */
    public HistoryRoomDao(final RoomDatabase paramRoomDatabase) {
        this.database = paramRoomDatabase;
        this.insertionAdapter = new HistoryInsertionAdapter(paramRoomDatabase);
        this.deletionAdapter = new HistoryDeletionAdapter(paramRoomDatabase);
        this.deleteAllStatement = new HistoryDeleteAllStatement(paramRoomDatabase);
    }

    @Override
    public final void delete(HistoryEntity paramHistoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(paramHistoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement localSupportSQLiteStatement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            localSupportSQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(localSupportSQLiteStatement);
        }
    }

    @Override
    public final void insert(HistoryEntity paramHistoryEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(paramHistoryEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final LiveData<List<HistoryEntity>> observeAll() {
        String str = "SELECT * FROM History ORDER BY id DESC";
        int count = 0;
        final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire(str, count);
        InvalidationTracker paramRoomDatabase = this.database.getInvalidationTracker();
        boolean b = false;
        // The table list decides which writes trigger a rerun. false runs the callable outside a
        // transaction.
        return paramRoomDatabase.createLiveData(new String[]{"History"}, b, new Callable() {
            @Override
            public final Object call()
                    throws Exception {
                Cursor cursor = DBUtil.query(database, localRoomSQLiteQuery, false, null);
                ArrayList localArrayList1;
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is presized to the cursor's row count.
                    localArrayList1 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String title = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                        String url = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        long localLong = cursor.getLong(columnIndexOrThrow3);
                        // title and url come back null when they are stored as NULL. time is read
                        // as a long, and id is set after construction.
                        final HistoryEntity localHistoryEntity = new HistoryEntity(title, url, localLong);
                        localHistoryEntity.id = cursor.getInt(columnIndexOrThrow4);
                        localArrayList1.add(localHistoryEntity);
                    }
                } finally {
                    cursor.close();
                }
                return localArrayList1;
            }

            @Override
            public final void finalize() {
                localRoomSQLiteQuery.release();
            }
        });
    }
}
