package com.applovin.exoplayer2.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.applovin.exoplayer2.l.p_2;

import callbacks.ListCallback;

import storage.FaviconTaskRunnable;

import filedata.CountListener;

import java.util.List;
import java.util.Map;
import java.util.Set;

import r5.k_2;

public final class n0 implements p_2.a_2, ListCallback, t5.b_2.a_2 {
    public final Object a;
    public final Object b;

    public n0(Object obj, Object obj2) {
        this.a = obj;
        this.b = obj2;
    }

    /**
     * Posts the list and the count listener to the UI thread.
     */
    @Override
    public final void onListLoaded(List list) {
        FragmentActivity fragmentActivity = (FragmentActivity) this.a;
        CountListener countListener = (CountListener) this.b;
        fragmentActivity.runOnUiThread(new FaviconTaskRunnable(list, countListener, 1));
    }

    /**
     * Records one INVALID_PAYLOD loss per entry, with the count taken from the value and the name
     * from the key. An empty map records nothing.
     */
    @Override
    public final Object execute() {
        k_2 worker = (k_2) this.a;
        Map map = (Map) this.b;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            worker.i.a(((Integer) entry.getValue()).intValue(), o5.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.U((b_2.a_2) this.a, (Exception) this.b, (b_2) obj);
    }
}
