package app.handlers;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import fc.c_2;
import fc.d_2;

import k9.h_2;

/**
 * Success continuation that optionally stores the given result as the
 * cached task of the cache client and then returns it as a completed task.
 */
public final class ConfigCacheUpdater implements h_2.a_2, SuccessContinuation {
    public final Object configManager;
    public final boolean shouldCache;
    public final Object fetchResult;

    /**
     * Creates a configuration cache updater.
     *
     * @param configManager The cache client to update
     * @param shouldCache Whether the result should be cached
     * @param fetchResult The result to cache if shouldCache is true
     */
    public ConfigCacheUpdater(
            Object configManager,
            boolean shouldCache,
            Object fetchResult) {
        this.configManager = configManager;
        this.shouldCache = shouldCache;
        this.fetchResult = fetchResult;
    }

    @Override
    public final Task then(Object ignored) {
        c_2 manager = (c_2) this.configManager;
        boolean shouldCache = this.shouldCache;
        d_2 result = (d_2) this.fetchResult;
        if (shouldCache) {
            // Locking on manager keeps this write to manager.c from interleaving with other code
            // synchronized on it.
            synchronized (manager) {
                manager.c = Tasks.forResult(result);
            }
        }
        // A new completed task is created, separate from the one stored in manager.c.
        return Tasks.forResult(result);
    }
}
