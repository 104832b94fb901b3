/*
 * Stateless shared instances b through e differ only in their kind; each acts as a bundle factory
 * that picks the restored type by kind, and as a listener invoker that ignores the kind and
 * forwards the listener and flags to a_2.i0.
 */
package com.applovin.exoplayer2.a;

import android.os.Bundle;

import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.j.i_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p_2;

public final class t0 implements p_2.b_2, g_2.a_2 {
    public static final t0 b = new t0(0);
    public static final t0 c = new t0(1);
    public static final t0 d = new t0(2);
    public static final t0 e = new t0(3);
    public final int a;

    public t0(int kind) {
        this.a = kind;
    }

    @Override // com.applovin.exoplayer2.g_2.a_2
    public final g_2 fromBundle(Bundle bundle) {
        // a selects which type is restored from the bundle
        switch (this.a) {
            case 1:
                return aj_2.b(bundle);
            // Kinds 0, 2 and 3 all restore through i_2; only c, with kind 1, uses aj_2.
            default:
                return i_2.a(bundle);
        }
    }

    @Override // com.applovin.exoplayer2.l.p_2.b_2
    public final void invoke(Object listener, m_2 flags) {
        a_2.i0((b_2) listener, flags);
    }
}
