/*
 * Supplies the default store configuration through ValueProvider, with the shared provider created
 * by a nested holder class on first use. A null default fails with a NullPointerException carrying
 * the given message.
 */
package app.eventstore;

import java.util.Objects;

import di.ValueProvider;

public final class EventStoreConfigProvider implements ValueProvider {

    public static final class Holder {
        public static final EventStoreConfigProvider INSTANCE = new EventStoreConfigProvider();
    }

    @Override
    public final Object get() {
        AutoValue_EventStoreConfig eventStoreConfig = EventStoreConfig.DEFAULT;
        Objects.requireNonNull(eventStoreConfig, "Cannot return null from a non-@Nullable @Provides method");
        return eventStoreConfig;
    }
}
