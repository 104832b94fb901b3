/*
 * Holds an atomic slot for a reusable ClassKey and a map from ClassKey to lists of resource
 * classes; it has no methods.
 */
package app.event.registry;

import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.image.key.ClassKey;

public final class KeyRegistry {
    public final AtomicReference<ClassKey> currentKey = new AtomicReference();
    public final ArrayMap<ClassKey, List<Class<?>>> keyToResourceClasses = new ArrayMap();
}
