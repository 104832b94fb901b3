/*
 * Turns each row of an events query into a PersistedEvent and appends it to the list given at
 * construction. Every event is tagged with the single transport context passed in, not one read
 * from the row. A row whose payload is not inline costs one extra query on event_payloads through
 * the store's database. The function always returns null; its result is the list it fills.
 */
package app.eventstore;

import android.database.Cursor;

import java.util.List;
import java.util.Objects;

import encoding.Encoding;

import readers.FileNameUtils;

import transport.EncodedPayload;
import transport.EventInternal;
import transport.EventInternalValue;
import transport.TransportContext;

public final class EventLoader implements SQLiteEventStore.CursorFunction {
    public final List<PersistedEvent> events;
    public final SQLiteEventStore store;
    public final TransportContext transportContext;

    public EventLoader(SQLiteEventStore store, List<PersistedEvent> events, TransportContext transportContext) {
        this.store = store;
        this.events = events;
        this.transportContext = transportContext;
    }

    @Override
    public final Object apply(Object obj) {
        SQLiteEventStore eventStore = this.store;
        List<PersistedEvent> list = this.events;
        TransportContext context = this.transportContext;
        Cursor cursor = (Cursor) obj;
        // Fails with a NullPointerException before any row is read if the store is missing, since
        // out-of-line payloads need its database.
        Objects.requireNonNull(eventStore);
        while (true) {
            if (!cursor.moveToNext()) {
                break;
            }
            long eventId = cursor.getLong(0);
            // Column 7 tells whether the payload is stored inline; otherwise it is read from event_payloads
            boolean inlinePayload = cursor.getInt(7) != 0;
            EventInternal.Builder builder = EventInternal.builder();
            builder.setTransportName(cursor.getString(1));
            builder.setEventMillis(cursor.getLong(2));
            builder.setUptimeMillis(cursor.getLong(3));
            if (inlinePayload) {
                String string = cursor.getString(4);
                // A null encoding name in column 4 falls back to the store's default encoding;
                // column 5 holds the payload bytes.
                EncodedPayload payload = new EncodedPayload(string == null ? SQLiteEventStore.defaultEncoding : new Encoding(string), cursor.getBlob(5));
                ((EventInternalValue.Builder) builder).payload = payload;
            } else {
                String encodingName = cursor.getString(4);
                // Payload chunks for this id are requested in sequence_num order and handed to the
                // reader, whose result must be a byte array for the cast to succeed.
                EncodedPayload payload = new EncodedPayload(encodingName == null ? SQLiteEventStore.defaultEncoding : new Encoding(encodingName), (byte[]) SQLiteEventStore.consume(eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), FileNameUtils.payloadReader));
                ((EventInternalValue.Builder) builder).payload = payload;
            }
            // Column 6 is nullable; the code is set only when a value is present.
            if (!cursor.isNull(6)) {
                Integer code = Integer.valueOf(cursor.getInt(6));
                ((EventInternalValue.Builder) builder).code = code;
            }
            EventInternal event = builder.build();
            list.add(new AutoValue_PersistedEvent(eventId, context, event));
        }
        return null;
    }
}
