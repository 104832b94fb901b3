/*
 * Immutable value pairing a stored event's numeric id with its transport context and event,
 * exposed through the PersistedEvent accessors; equality and hashing cover all three parts.
 */
package app.eventstore;

import java.util.Objects;

import transport.EventInternal;
import transport.TransportContext;

public final class AutoValue_PersistedEvent extends PersistedEvent {
    public final EventInternal event;
    public final long id;
    public final TransportContext transportContext;

    public AutoValue_PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        this.id = id;
        // A null context or event fails here with a NullPointerException carrying the given
        // message, so equals and hashCode can call methods on both fields without null checks; the
        // primitive id needs no check.
        Objects.requireNonNull(transportContext, "Null transportContext");
        this.transportContext = transportContext;
        Objects.requireNonNull(event, "Null event");
        this.event = event;
    }

    @Override
    public boolean equals(Object obj) {
        boolean isEqual = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PersistedEvent)) {
            return false;
        }
        PersistedEvent persistedEvent = (PersistedEvent) obj;
        if (this.id != persistedEvent.id() || !this.transportContext.equals(persistedEvent.transportContext()) || !this.event.equals(persistedEvent.event())) {
            isEqual = false;
        }
        return isEqual;
    }

    @Override
    public EventInternal event() {
        return this.event;
    }

    @Override
    public int hashCode() {
        long eventId = this.id;
        // The id is folded the same way as Long.hashCode, then mixed with the two object hashes
        // using the multiplier 1000003. An id of 5 folds to 5 ^ 0 = 5 before mixing.
        return ((((((int) (eventId ^ (eventId >>> 32))) ^ 1000003) * 1000003) ^ this.transportContext.hashCode()) * 1000003) ^ this.event.hashCode();
    }

    @Override
    public long id() {
        return this.id;
    }

    @Override
    public TransportContext transportContext() {
        return this.transportContext;
    }

    @Override
    public String toString() {
        StringBuilder builder = androidx.core.view.accessibility.a_2.d("PersistedEvent{id=");
        builder.append(this.id);
        builder.append(", transportContext=");
        builder.append(this.transportContext);
        builder.append(", event=");
        builder.append(this.event);
        builder.append("}");
        return builder.toString();
    }
}
