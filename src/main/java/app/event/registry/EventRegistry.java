/*
 * Keeps decoder entries grouped under string keys, with the keys also kept in an ordered list so
 * lookups visit groups in the order keys were first seen. entriesFor creates a key's group on
 * first use and returns the stored list itself, so entries a caller adds to it show up in later
 * lookups. findHandlers walks every group in key order and collects each distinct resource class
 * whose entry accepts the given data class. Both methods lock on the registry instance.
 */
package app.event.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.option.Decoder;

public final class EventRegistry {
    public final ArrayList<String> keys = new ArrayList();
    public final HashMap<String, List<Entry<?, ?>>> handlersByKey = new HashMap();

    public EventRegistry() {
    }

    @NonNull
    public final synchronized List<Entry<?, ?>> entriesFor(@NonNull String key) {
        // contains is a linear scan; it keeps each key in the list once, so findHandlers visits
        // each group a single time.
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }
        List<Entry<?, ?>> entries = this.handlersByKey.get(key);
        if (entries == null) {
            entries = new ArrayList();
            this.handlersByKey.put(key, entries);
        }
        return entries;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public final synchronized <T, R> List<Class<R>> findHandlers(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        ArrayList<Class<R>> result = new ArrayList();
        for (String key : this.keys) {
            List<Entry<?, ?>> entries = this.handlersByKey.get(key);
            if (entries == null) continue;
            for (Entry<?, ?> entry : entries) {
                // An entry matches when the queried data class is the entry's data class or a
                // subtype of it, and the entry's resource class is the requested class or a
                // subtype of it. For example, a query for (ArrayList, Object) matches an entry for
                // (List, String), and String is added only once even if several entries yield it.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                        && !result.contains(entry.resourceClass)) {
                    result.add((Class<R>) entry.resourceClass);
                }
            }
        }
        return result;
    }

    public static final class Entry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final Decoder<T, R> decoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, Decoder<T, R> decoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.decoder = decoder;
        }
    }
}
