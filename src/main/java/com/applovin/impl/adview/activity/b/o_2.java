/*
 * Runs one static call chosen by classId: 0 passes captured as f_2 to f_2.s, 1 passes it as
 * com.applovin.impl.mediation.d.f_2 to that class's h, and any other value passes it as a Context
 * to j_2.a. A mismatched captured makes the cast throw ClassCastException.
 */
package com.applovin.impl.adview.activity.b;

import android.content.Context;

import com.applovin.impl.sdk.utils.j_2;

public final /* synthetic */ class o_2 implements Runnable {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object captured;

    public /* synthetic */ o_2(Object obj, int classId) {
        this.classId = classId;
        this.captured = obj;
    }

    public final void run() {
        switch (this.classId) {
            case 0:
                f_2.s((f_2) this.captured);
                return;
            case 1:
                com.applovin.impl.mediation.d.f_2.h((com.applovin.impl.mediation.d.f_2) this.captured);
                return;
            default:
                j_2.a((Context) this.captured);
                return;
        }
    }
}
