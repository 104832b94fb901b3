/*
 * Supplies the shared StoreDefaults.transportContext object through ValueProvider, returning that
 * same object on every call from a holder-created provider.
 */
package app.eventstore;

import di.ValueProvider;

public final class TransportContextProvider implements ValueProvider {

    public static final class Holder {
        public static final TransportContextProvider INSTANCE = new TransportContextProvider();
    }

    @Override
    public final Object get() {
        return StoreDefaults.transportContext;
    }
}
