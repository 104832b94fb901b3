/*
 * Implements the Bookmark read and write operations on a Room database, using the adapters and
 * statements built in the constructor. Each write first asserts that no suspending transaction is
 * open, then runs inside a transaction. It marks the transaction successful only after the
 * statement completes, so an exception makes endTransaction roll back. Reads acquire a
 * RoomSQLiteQuery, run it through DBUtil and map the cursor rows to values. observeAll returns
 * LiveData that reruns its query whenever the invalidation tracker reports a change to the
 * Bookmark table.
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

import app.db.entity.Bookmark;

public final class BookmarkRoomDao implements BookmarkDao {
    public final RoomDatabase database;

    public final BookmarkInsertionAdapter insertionAdapter;

    public final BookmarkDeletionAdapter deletionAdapter;

    public final BookmarkDeleteByUrlStatement deleteByUrlStatement;

    /**
     * Every helper is built on the same database, so their writes go through its connection and
     * transactions.
     */
    public BookmarkRoomDao(final RoomDatabase  paramRoomDatabase) {
        this.database = paramRoomDatabase;
        this.insertionAdapter = new BookmarkInsertionAdapter(paramRoomDatabase);
        this.deletionAdapter = new BookmarkDeletionAdapter(paramRoomDatabase);
        new BookmarkDeleteAllStatement(paramRoomDatabase);
        this.deleteByUrlStatement = new BookmarkDeleteByUrlStatement(paramRoomDatabase);
    }
    
    @Override
    public final int countByUrl(String url) {
        String sql = "SELECT COUNT() FROM Bookmark where url= ?";
        int count = 1;
        // The argument count, 1 here, sizes the bind slots. The query is released in finally so it
        // goes back to Room's pool even when reading throws.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, count);
        int i = 1;
        query.bindString(i, url);
        database.assertNotSuspendingTransaction();
        RoomDatabase db = database;
        // The cursor is read and closed within this method, so no copy is requested and no
        // cancellation signal is passed.
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            boolean b1 = cursor.moveToFirst();
            if(b1) {
                count = cursor.getInt(0);
            } else {
                count = 0;
            }
            return count;
        }
        finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void delete(Bookmark paramBookmark) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handle(paramBookmark);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final void deleteByUrl(String paramString) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement localSupportSQLiteStatement = this.deleteByUrlStatement.acquire();
        localSupportSQLiteStatement.bindString(1, paramString);
        this.database.beginTransaction();
        try {
            localSupportSQLiteStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByUrlStatement.release(localSupportSQLiteStatement);
        }
    }

    @Override
    public final void insert(Bookmark paramBookmark) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(paramBookmark);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public final LiveData<List<Bookmark>> observeAll() {
        String str = "SELECT * FROM Bookmark ORDER BY id DESC";
        int count = 0;
        final RoomSQLiteQuery localRoomSQLiteQuery = RoomSQLiteQuery.acquire(str, count);
        InvalidationTracker paramRoomDatabase = this.database.getInvalidationTracker();
        boolean b = false;
        // The table array tells the tracker which writes trigger a requery. false runs the
        // callable outside a transaction.
        return paramRoomDatabase.createLiveData(new String[]{"Bookmark"}, b, new Callable() {
            @Override
            public final Object call()
                    throws Exception {

                Cursor cursor = DBUtil.query(database, localRoomSQLiteQuery, false, null);
                ArrayList localArrayList1;
                try {
                    // Columns are looked up by name, so SELECT * keeps working whatever the column
                    // order; a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    localArrayList1 = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String title = cursor.isNull(columnIndexOrThrow) ? null : cursor.getString(columnIndexOrThrow);
                        String url = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);

                        // The constructor takes only title and url, so id is set afterwards from
                        // the cursor.
                        final Bookmark localBookmark = new Bookmark(title, url);
                        localBookmark.id = cursor.getInt(columnIndexOrThrow3);
                        localArrayList1.add(localBookmark);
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
