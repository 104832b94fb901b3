/*
 * Bridges two merged callback roles over the same fields: as a listener invoker it passes b, c and
 * each listener to a static a_2 helper chosen by a, and as an executable it records the iterable c
 * into the store of the RemoteKeysDao held in b.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p_2;

import data.RemoteKeysDao;

import tasks.TaskGuard;

public final class r0_2 implements p_2.a_2, TaskGuard.Executable {
    public final int a;
    public final Object b;
    public final Object c;

    public r0_2(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        // a selects which of the merged callbacks runs
        switch (this.a) {
            case 0:
                a_2.c((b_2.a_2) this.b, (String) this.c, (b_2) listener);
                return;
            // Every kind other than 0 reaches here, with c cast to m_2 instead of String.
            default:
                a_2.h0((b_2.a_2) this.b, (m_2) this.c, (b_2) listener);
                return;
        }
    }

    @Override // tasks.TaskGuard.Executable
    public final Object execute() {
        RemoteKeysDao remoteKeysDao = (RemoteKeysDao) this.b;
        Iterable remoteKeys = (Iterable) this.c;
        remoteKeysDao.store.recordAll(remoteKeys);
        return null;
    }
}
