/*
 * Supplies one constant string through ValueProvider; a nested holder class creates the shared
 * provider instance on first use.
 */
package app.eventstore;

import di.ValueProvider;

public final class EventsTableNameProvider implements ValueProvider {

    public static final class Holder {
        public static final EventsTableNameProvider INSTANCE = new EventsTableNameProvider();
    }

    @Override
    public final Object get() {
        return "com.google.android.datatransport.events";
    }
}
