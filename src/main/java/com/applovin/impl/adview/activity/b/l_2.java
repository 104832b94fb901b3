/*
 * Runs one static call chosen by classId, passing captured cast to that call's class: 0 goes to
 * b_2.o in this package, 1 goes to com.applovin.impl.adview.b_2.p, and any other value goes to
 * com.applovin.impl.sdk.a.b_2.c. A captured of the wrong type makes the cast throw
 * ClassCastException.
 */
package com.applovin.impl.adview.activity.b;

public final /* synthetic */ class l_2 implements Runnable {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Object captured;

    public /* synthetic */ l_2(Object obj, int classId) {
        this.classId = classId;
        this.captured = obj;
    }

    public final void run() {
        switch (this.classId) {
            case 0:
                b_2.o((b_2) this.captured);
                return;
            case 1:
                com.applovin.impl.adview.b_2.p((com.applovin.impl.adview.b_2) this.captured);
                return;
            default:
                com.applovin.impl.sdk.a.b_2.c((com.applovin.impl.sdk.a.b_2) this.captured);
                return;
        }
    }
}
