/*
 * Holds one target used two ways: invoke casts it to b_2.a_2 and passes it with the listener to
 * a_2.q, while execute casts it to RemoteKeysDao, resets its metrics and returns null.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

import data.RemoteKeysDao;

import tasks.TaskGuard;

public final class s0_2 implements p_2.a_2, TaskGuard.Executable {
    public final Object a;

    public s0_2(Object target) {
        this.a = target;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        a_2.q((b_2.a_2) this.a, (b_2) listener);
    }

    @Override // tasks.TaskGuard.Executable
    public final Object execute() {
        ((RemoteKeysDao) this.a).metrics.reset();
        return null;
    }
}
