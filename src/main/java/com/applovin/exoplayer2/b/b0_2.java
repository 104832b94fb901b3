/*
 * Runnable with two payloads and a kind chosen at construction; run dispatches once on that kind
 * and casts the payloads for the chosen target.
 */
package com.applovin.exoplayer2.b;

import metrics.MetricsEvent;

import queue.EventQueue;

public final class b0_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public b0_2(Object first, Object second, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // a selects which of the merged tasks runs
        switch (this.a) {
            case 0:
                g_2.a_2.b((g_2.a_2) this.b, (String) this.c);
                return;
            case 1:
                com.applovin.exoplayer2.m.n_2.a_2.j((com.applovin.exoplayer2.m.n_2.a_2) this.b, (com.applovin.exoplayer2.m.o_2) this.c);
                return;
            // Kinds other than 0 and 1 forward c as a MetricsEvent to the EventQueue behind the
            // QueuedEvent in b.
            default:
                EventQueue.QueuedEvent queuedEvent = (EventQueue.QueuedEvent) this.b;
                EventQueue eventQueue = queuedEvent.queue;
                eventQueue.onMetrics((MetricsEvent) this.c);
                return;
        }
    }
}
