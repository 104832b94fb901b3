/*
 * Abstract value type for a stored event with its id, transport context and event;
 * AutoValue_PersistedEvent implements it.
 */
package app.eventstore;

import com.google.auto.value.AutoValue;

import transport.EventInternal;
import transport.TransportContext;

@AutoValue
public abstract class PersistedEvent {
    public abstract EventInternal event();

    public abstract long id();

    public abstract TransportContext transportContext();
}
