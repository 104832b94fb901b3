/*
 * Forwards the stored event and flag, together with the invoked object cast to b_2, to one of two
 * static a_2 methods chosen by the kind fixed at construction.
 */
package com.applovin.exoplayer2.callbacks;

import com.applovin.exoplayer2.l.p_2;

public final class n_2 implements p_2.a_2 {
    public final int a;
    public final b_2.a_2 b;
    public final boolean c;

    public n_2(b_2.a_2 event, boolean flag, int kind) {
        this.a = kind;
        this.b = event;
        this.c = flag;
    }

    @Override
    public final void invoke(Object obj) {
        // the kind selects which collector callback receives the event
        switch (this.a) {
            case 0:
                a_2.i(this.b, this.c, (b_2) obj);
                return;
            // Any kind other than 0, not only 1, goes to Z.
            default:
                a_2.Z(this.b, this.c, (b_2) obj);
                return;
        }
    }
}
