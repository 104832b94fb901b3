/*
 * Declares a factory for storage containers: maps, caches and loading maps keyed by K that take a
 * compute function, sets, and single values; createSafeValue also takes a completion callback and
 * an eviction callback.
 */
package app.concurrent

interface StoreFactory {
    public fun <K, V> createMap(): StoreMap<K, V>
    public fun <K, V> createCache(compute: (K) -> V): StoreCache<K, V>
    public fun <K, V> createLoadingMap(compute: (K) -> V): LoadingMap<K, V>
    public fun <V> createSafeValue(
        compute: () -> V,
        onCompleted: (Boolean) -> V,
        onEvicted: (V) -> Unit,
    ): StoreValue<V>

    public fun <K, V> createSet(): StoreSet<K, V>
    public fun <V> createThunk(compute: () -> V): StoreValue<V>
    public fun <V> createLazyValue(compute: () -> V): LazyValue<V>
    public fun <V> createEagerValue(compute: () -> V): StoreValue<V>
}
