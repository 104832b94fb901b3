package com.applovin.exoplayer2.callbacks;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.l.p_2;
import com.example.fileexplorer.activity.MoreActivity;

import callbacks.ListCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import k5.m_2;

import app.eventstore.q_2;

import sg.x_2;

public final class m0 implements p_2.a_2, ListCallback, q_2.a_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public m0(Object obj, Object obj2, Object obj3) {
        this.a = obj;
        this.b = obj2;
        this.c = obj3;
    }

    /**
     * Hands the list and both size holders to a runnable on the UI thread.
     */
    @Override
    public final void onListLoaded(List list) {
        MoreActivity moreActivity = (MoreActivity) this.a;
        x_2 documentSize = (x_2) this.b;
        x_2 audioSize = (x_2) this.c;
        int i = MoreActivity.DEFAULT_FLAG;
        moreActivity.runOnUiThread(new com.applovin.impl.sdk.utils.r0_2(documentSize, list, moreActivity, audioSize, 1));
    }

    /**
     * Stores one event on the given database. If the store is full it returns -1; otherwise it
     * reuses or creates the transport context row, then writes the event, any payload chunks and
     * the metadata. It returns the new event row id.
     */
    @Override
    public final Object apply(Object obj) {
        q_2 eventStore = (q_2) this.a;
        m_2 event = (m_2) this.b;
        k5.q_2 transportContext = (k5.q_2) this.c;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        h5.b_2 storeConstant = q_2.f;
        // Database size in bytes is page count times page size, for example 250 pages of 4096
        // bytes give 1,024,000 bytes.
        long simpleQueryForLong = eventStore.e().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.e().compileStatement("PRAGMA page_size").simpleQueryForLong();
        Long id = -1L;
        // At or above the limit, nothing is written and one CACHE_FULL loss is recorded for this
        // transport name.
        if (simpleQueryForLong >= eventStore.d.e()) {
            eventStore.a(1L, o5.c_2.a_2.CACHE_FULL, event.h());
            return id;
        }
        Long existingId = eventStore.i(database, transportContext);
        if (existingId != null) {
            id = existingId;
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put("backend_name", transportContext.b());
            contentValues.put("priority", Integer.valueOf(v5.a_2.a(transportContext.d())));
            // New contexts start with next_request_ms 0. extras is set only when present and is
            // otherwise left out.
            contentValues.put("next_request_ms", (Integer) 0);
            if (transportContext.c() != null) {
                contentValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
            }
            id = Long.valueOf(database.insert("transport_contexts", null, contentValues));
        }
        int inlineLimit = eventStore.d.d();
        byte[] bytes = event.e().b;
        // Payloads no larger than the inline limit go in the event row. Larger ones leave payload
        // empty and are split below.
        boolean inline = bytes.length <= inlineLimit;
        ContentValues contentValues2 = new ContentValues();
        contentValues2.put("context_id", id);
        contentValues2.put("transport_name", event.h());
        contentValues2.put("timestamp_ms", Long.valueOf(event.f()));
        contentValues2.put("uptime_ms", Long.valueOf(event.i()));
        contentValues2.put("payload_encoding", event.e().a.a);
        contentValues2.put("code", event.d());
        contentValues2.put("num_attempts", (Integer) 0);
        contentValues2.put("inline", Boolean.valueOf(inline));
        contentValues2.put("payload", inline ? bytes : new byte[0]);
        long insert = database.insert("events", null, contentValues2);
        if (!inline) {
            // oversized payloads are stored in numbered chunks
            int ceil = (int) Math.ceil(((double) bytes.length) / inlineLimit);
            for (int chunk = 1; chunk <= ceil; chunk++) {
                byte[] copyOfRange = Arrays.copyOfRange(bytes, (chunk - 1) * inlineLimit, Math.min(chunk * inlineLimit, bytes.length));
                ContentValues contentValues3 = new ContentValues();
                contentValues3.put("event_id", Long.valueOf(insert));
                contentValues3.put("sequence_num", Integer.valueOf(chunk));
                contentValues3.put("bytes", copyOfRange);
                database.insert("event_payloads", null, contentValues3);
            }
        }
        for (Map.Entry entry : Collections.unmodifiableMap(event.c()).entrySet()) {
            ContentValues contentValues4 = new ContentValues();
            contentValues4.put("event_id", Long.valueOf(insert));
            contentValues4.put("name", (String) entry.getKey());
            contentValues4.put("value", (String) entry.getValue());
            database.insert("event_metadata", null, contentValues4);
        }
        return Long.valueOf(insert);
    }

    @Override
    public final void invoke(Object obj) {
        a_2.s((b_2.a_2) this.a, (j_2) this.b, (com.applovin.exoplayer2.h.m_2) this.c, (b_2) obj);
    }
}
