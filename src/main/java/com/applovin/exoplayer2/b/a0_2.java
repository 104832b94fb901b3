/*
 * Runnable holding two payloads, b and c, and a kind fixed at construction; run casts both
 * payloads to the types that kind expects, so a kind paired with the wrong payloads fails with
 * ClassCastException.
 */
package com.applovin.exoplayer2.b;

import formats.TrackFormat;

import queue.EventQueue;

public final class a0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public a0_2(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects which of the merged tasks runs
        switch (this.a) {
            case 0:
                g_2.a_2.a((g_2.a_2) this.b, (Exception) this.c);
                return;
            case 1:
                com.applovin.exoplayer2.m.n_2.a_2.g((com.applovin.exoplayer2.m.n_2.a_2) this.b, (com.applovin.exoplayer2.c.e_2) this.c);
                return;
            // Any kind other than 0 or 1 lands here and delivers c as a TrackFormat to the
            // EventQueue owning the QueuedEvent in b.
            default:
                EventQueue.QueuedEvent queuedEvent = (EventQueue.QueuedEvent) this.b;
                EventQueue eventQueue = queuedEvent.queue;
                eventQueue.onTrackFormat((TrackFormat) this.c);
                return;
        }
    }
}
