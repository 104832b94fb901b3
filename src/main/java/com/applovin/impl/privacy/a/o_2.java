/*
 * Runnable that defers one of two static calls chosen by kind: zero passes b and c to c_2.h, and
 * any other value passes them to f_2.a.
 */
package com.applovin.impl.privacy.a;

import android.app.Activity;

public final class o_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public o_2(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override
    public final void run() {
        // The casts run only here, so mismatched arguments fail when the task runs, not when it is
        // built.
        switch (a) {
            case 0 -> c_2.h((c_2) b, (Activity) c);
            default -> com.applovin.impl.sdk.utils.f_2.a((com.applovin.impl.sdk.utils.f_2) b, (Runnable) c);
        }
    }
}
