/*
 * Packs one of two deferred calls into a Runnable: each constructor stores its target in d and
 * sets a, and run() switches on a to cast d back and forward c and b.
 */
package com.applovin.exoplayer2.m;

import common.SdkConstants;
import scheduling.Scheduler;

public final class q_2 implements Runnable {
    public final int a;
    public final Object d;
    public final long c;
    public final int b;

    public q_2(n_2.a_2 target, long param1, int param2) {
        this.a = 0;
        this.d = target;
        this.c = param1;
        this.b = param2;
    }

    /**
     * Here the int comes before the long, the reverse of the other constructor; both still fill
     * the same b and c.
     */
    public q_2(Scheduler.Task task, int param2, long param3) {
        this.a = 1;
        this.d = task;
        this.b = param2;
        this.c = param3;
    }
    @Override
    public final void run() {
        switch (a) {
            case 0:
                n_2.a_2.f((n_2.a_2) d,
                        c,
                        b);
                return;

            default:
                Scheduler.Task task = (Scheduler.Task) d;
                int param2 = b;
                long param3 = c;
                Scheduler scheduler = task.scheduler;
                int sdkInt = SdkConstants.SDK_INT;
                scheduler.schedule(param2, param3);
        }
    }
}
