/*
 * Reads the long in column 0 of the cursor's first row and returns it as a LongRange paired with
 * the cutoff given at construction.
 */
package app.eventstore;

import android.database.Cursor;

import metrics.LongRange;

public final class MaxEventIdReader implements SQLiteEventStore.CursorFunction {
    public final long cutoff;

    public MaxEventIdReader(long cutoff) {
        this.cutoff = cutoff;
    }

    @Override
    public final Object apply(Object obj) {
        long cutoff = this.cutoff;
        Cursor cursor = (Cursor) obj;
        cursor.moveToNext();
        return new LongRange(cursor.getLong(0), cutoff);
    }
}
