/*
 * Creates the six-table browser schema in Ninja4.db at version 4. On upgrade it adds only the
 * tables that older versions lack.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class BrowserDatabase extends SQLiteOpenHelper {
    public BrowserDatabase(Context context) {
        super(context, "Ninja4.db", (SQLiteDatabase.CursorFactory) null, 4);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE HISTORY ( TITLE text, URL text, TIME integer)");
        db.execSQL("CREATE TABLE JAVASCRIPT ( DOMAIN text)");
        db.execSQL("CREATE TABLE COOKIE ( DOMAIN text)");
        db.execSQL("CREATE TABLE GRID ( TITLE text, URL text, FILENAME text, ORDINAL integer)");
        // The table is spelled BOOKAMRK, and any query against it must use this spelling.
        db.execSQL("CREATE TABLE BOOKAMRK ( TITLE text, URL text, TIME integer)");
        db.execSQL("CREATE TABLE REMOTE ( DOMAIN text)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version 1 gains BOOKAMRK and REMOTE, version 2 gains only REMOTE, and version 3 gets no
        // change.
        if (oldVersion == 1) {
            db.execSQL("CREATE TABLE BOOKAMRK ( TITLE text, URL text, TIME integer)");
            db.execSQL("CREATE TABLE REMOTE ( DOMAIN text)");
        } else if (oldVersion == 2) {
            db.execSQL("CREATE TABLE REMOTE ( DOMAIN text)");
        }
    }
}
