/*
 * Holds a map from ClassKey to load routes, an atomic slot for a reusable key, and one shared
 * static route typed over Object throughout.
 */
package app.event.registry;

import androidx.collection.ArrayMap;

import app.image.key.ClassKey;
import app.image.load.DecodeRoute;
import app.image.load.LoadRoute;
import app.image.transcode.DefaultTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadCache {
    // Route over Object classes with a single decode step
    public static final LoadRoute<?, ?, ?> EMPTY_FACTORY = new LoadRoute(Object.class, Object.class, Object.class, Collections.singletonList(new DecodeRoute<Object, Object, Object>(Object.class, Object.class, Object.class, Collections.emptyList(), new DefaultTranscoder(), null)), null);
    /**
     * ArrayMap is not synchronized and this class adds no locking, so callers sharing it across
     * threads must lock.
     */
    public final ArrayMap<ClassKey, LoadRoute<?, ?, ?>> cache = new ArrayMap();
    public final AtomicReference<ClassKey> currentKey = new AtomicReference();
}
