package app.filebrowser;

import android.database.Cursor;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.eventstore.SQLiteEventStore;

import encoding.Encoding;

import loaders.LoaderCallbacksWithResult;

import util.Helpers;

/**
 * One target object backs three callback roles. Each method casts target to the type it needs, so
 * a wrong target only fails, with ClassCastException, when that method runs.
 */
public final class ListenerAdapter implements LoaderCallbacksWithResult, SQLiteEventStore.CursorFunction, com.google.android.exoplayer2.c_2.b_2 {
    public final Object target;

    public ListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void onLoaded(List list) {
        MediaFilesFragment mediaFilesFragment = (MediaFilesFragment) this.target;
        MediaFilesFragment.Companion companion = MediaFilesFragment.Companion;
        Helpers.checkNotNullParameter(mediaFilesFragment, "this$0");
        // The list reaches the fragment through runOnUiThread, and requireActivity throws if the
        // fragment is detached.
        mediaFilesFragment.requireActivity().runOnUiThread(new com.applovin.impl.mediation.ads.e_2(mediaFilesFragment, list, 2));
    }

    @Override
    public final Object apply(Object obj) {
        // The caller's map is filled in place, and apply always returns null.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        Encoding defaultEncoding = SQLiteEventStore.defaultEncoding;
        // Groups the (column 1, column 2) pairs of each row into a set keyed by the row's id
        while (cursor.moveToNext()) {
            long rowId = cursor.getLong(0);
            Set hashSet = (Set) map.get(Long.valueOf(rowId));
            // The first row for an id creates its set, and later rows with the same id add to that
            // set.
            if (hashSet == null) {
                hashSet = new HashSet();
                map.put(Long.valueOf(rowId), hashSet);
            }
            hashSet.add(new SQLiteEventStore.TransportRecord(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void c(com.google.android.exoplayer2.i_2.b_2 listener) {
        listener.j(((com.google.android.exoplayer2.e_2.b_2) this.target).a.g);
    }
}
