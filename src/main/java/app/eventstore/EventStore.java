/*
 * Declares the operations of a closeable event store: persisting events per transport context,
 * loading them in batches, recording success, failure and next call times, and cleaning up. The
 * WorkerThread annotation marks every call as one to make off the main thread.
 */
package app.eventstore;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.Closeable;

import transport.EventInternal;
import transport.TransportContext;

@WorkerThread
public interface EventStore extends Closeable {
    int cleanUp();

    Iterable<TransportContext> getTransportContexts();

    boolean hasPendingEvents(TransportContext transportContext);

    @Nullable
    PersistedEvent persist(TransportContext transportContext, EventInternal eventInternal);

    Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

    void recordFailure(Iterable<PersistedEvent> iterable);

    void recordNextCallTime(TransportContext transportContext, long nextCallTime);

    void recordSuccess(Iterable<PersistedEvent> iterable);

    long getNextCallTime(TransportContext transportContext);
}
