package com.applovin.impl.privacy.a;

import android.database.sqlite.SQLiteDatabase;

import com.applovin.impl.sdk.utils.n0;
import com.example.fileexplorer.activity.MoreActivity;

import app.eventstore.SQLiteEventStore;

import java.util.List;

import loaders.LoaderCallbacksWithResult;

import ref.ValueRef;

import setting.StoreSetting;

import transport.TransportContext;

import util.Helpers;

/**
 * One class serves three callbacks. The method invoked decides how a and b are cast, so the
 * constructor arguments must match the interface in use.
 */
public final class m_2 implements
        c_2.a_2, LoaderCallbacksWithResult, SQLiteEventStore.CursorFunction {
    public final Object a;
    public final Object b;

    public m_2(Object owner, Object arg) {
        this.a = owner;
        this.b = arg;
    }

    @Override
    public final void onListReady(List fileList) {
        MoreActivity moreActivity = (MoreActivity) a;
        ValueRef audioSize = (ValueRef) b;

        int i = MoreActivity.DEFAULT_FLAG;
        Helpers.checkParamNotNull(moreActivity, "this$0");
        Helpers.checkParamNotNull(audioSize, "$audioSize");

        // The list is handed to the UI thread, which handles it there with mode 1.
        moreActivity.runOnUiThread(new n0(audioSize, fileList, moreActivity, 1));
    }

    @Override
    public final Object apply(Object consent) {
        SQLiteEventStore store = (SQLiteEventStore) a;
        TransportContext context = (TransportContext) b;
        SQLiteDatabase db = (SQLiteDatabase) consent;
        StoreSetting sharedField = SQLiteEventStore.DEFAULT_SETTING;
        Long i = store.findContextId(db, context);
        // An unknown context returns false without querying. Otherwise the LIMIT 1 query stops at
        // the first matching event row, and its cursor goes to withCursor.
        return i == null
                ? Boolean.FALSE
                : SQLiteEventStore.withCursor(
                        store.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{i.toString()}),
                        androidx.constraintlayout.core.state.d_2.c);
    }

    @Override
    public final void onFlowCompleted(a_2 acceptance) {
        // Only forwards; a and b must be a c_2 and a c_2.a_2.
        c_2.e((c_2) a, (c_2.a_2) b, acceptance);
    }
}
