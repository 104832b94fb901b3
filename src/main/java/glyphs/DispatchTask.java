/*
 * Runs one of several deferred actions chosen by an integer code, casting the two untyped fields
 * to whatever that branch needs. Code 0 uploads a metrics list through an ErrorReporter, and
 * failures are handled by MetricsErrorHandler. Codes 1 to 3 pass payload and target to a static
 * method on the payload's type. Any other code submits a MetricsEvent to the queue that a queued
 * event belongs to. Callers must pair each code with matching types, or run throws
 * ClassCastException.
 */
package glyphs;

import android.content.Context;
import android.view.MotionEvent;

import com.applovin.sdk.AppLovinSdk;

import events.EventQueue;

import metrics.MetricsEvent;

import sdk.SdkConstants;

import unnamed.ClarityUtils;

import util.Helpers;

import java.util.List;
import java.util.Objects;

public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run: 0 to 3 have their own cases, and every other value falls to the
     * default submit path.
     */
    public final int kind;

    public final Object payload;

    public final Object target;

    public DispatchTask(
            final Object payload,
            final Object target,
            final int kind
    ) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                List<? extends Object> metrics;
                // This cast is unchecked, so the element type is not verified here.
                metrics = (List<? extends Object>) payload;
                ErrorReporter reporter;
                reporter = (ErrorReporter) target;
                Helpers.checkParamNotNull(metrics, "$metrics");
                Helpers.checkParamNotNull(reporter, "this$0");
                // The upload runs inside runCatchingOrLog, with MetricsErrorHandler passed as the
                // handler for its failures.
                ClarityUtils.runCatchingOrLog(
                        new MetricsUploadTask(metrics,
                                reporter),
                        new MetricsErrorHandler(reporter),
                        null,
                        10);
            }
            case 1 -> {
                com.applovin.impl.adview.b_2.m((com.applovin.impl.adview.b_2) payload, (MotionEvent) target);
            }
            case 2 -> {
                com.applovin.impl.mediation.debugger.ui.b.a_2.b((com.applovin.impl.mediation.debugger.ui.b.a_2) payload, (Context) target);
            }
            case 3 -> {
                com.applovin.impl.sdk.n_2.f((com.applovin.impl.sdk.n_2) payload, (AppLovinSdk.SdkInitializationListener) target);
            }
            default -> {
                EventQueue.QueuedEvent queuedEvent;
                queuedEvent = (EventQueue.QueuedEvent) payload;
                MetricsEvent event;
                event = (MetricsEvent) target;
                // Only queuedEvent is checked explicitly; a null event still throws, because
                // synchronized on null raises NullPointerException.
                Objects.requireNonNull(queuedEvent);
                // Waits until no other thread holds the event's lock
                synchronized (event) {
                }
                EventQueue queue = queuedEvent.queue;
                int constant = SdkConstants.DEFAULT_VALUE;
                // The event is sent to the queue owned by the queued event, not to a queue held by
                // this task.
                queue.submit(event);
                return;
            }

        }
    }
}
