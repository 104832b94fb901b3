/*
 * Process-wide cache of MenuDismissListener values keyed by string, holding at most 20 entries and
 * evicting the least recently used one when full.
 */
package app.common;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.collection.LruCache;

import model.MenuDismissListener;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class MemoryCache {
    public static final MemoryCache INSTANCE = new MemoryCache();
    public final LruCache<String, MenuDismissListener> cache = new LruCache<>(20);

    @VisibleForTesting
    public MemoryCache() {
    }

    /**
     * A null key is silently ignored and nothing is cached.
     */
    public final void put(@Nullable String key, MenuDismissListener composition) {
        if (key != null) {
            this.cache.put(key, composition);
        }
    }
}
