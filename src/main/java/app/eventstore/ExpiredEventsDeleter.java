/*
 * Deletes every event row whose timestamp_ms is strictly below the cutoff and returns the number
 * deleted as an Integer. Before deleting, it counts the rows due to go, grouped by transport_name,
 * and passes that cursor to a b0_2 built on the store. The count must run first, because
 * afterwards those rows are gone.
 */
package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.callbacks.b0_2;

import java.util.Objects;

public final class ExpiredEventsDeleter implements SQLiteEventStore.CursorFunction {
    public final SQLiteEventStore store;
    public final long cutoffTimestamp;

    public ExpiredEventsDeleter(SQLiteEventStore store, long cutoffTimestamp) {
        this.store = store;
        this.cutoffTimestamp = cutoffTimestamp;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore eventStore = this.store;
        long cutoff = this.cutoffTimestamp;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(eventStore);
        String[] selectionArgs = {String.valueOf(cutoff)};
        String str = "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name";
        SQLiteEventStore.consume(database.rawQuery(str, selectionArgs), new b0_2(eventStore));
        return Integer.valueOf(database.delete("events", "timestamp_ms < ?", selectionArgs));
    }
}
