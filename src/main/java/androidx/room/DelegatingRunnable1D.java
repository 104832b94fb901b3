package androidx.room;

import android.content.SharedPreferences;

import storage.PersistedQueue;

// Runs one of several deferred calls, selected by kind.
public final class DelegatingRunnable1D implements Runnable {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        // Every kind runs the app's body below. (The other kinds were Room and SDK internals;
        // those libraries run their own.)
        switch (kind) {
            default:
                // Writes all queued items, each followed by the separator, under the queue's key
                PersistedQueue queue = (PersistedQueue) target;
                // Locks on the items collection itself, so writers that also lock on it cannot
                // change it during the loop.
                Object lock = queue.items;
                synchronized (lock) {
                    SharedPreferences sharedPreferences = queue.preferences;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String key = queue.key;
                    StringBuilder sb = new StringBuilder();
                    for (String item : queue.items) {
                        // Every item, including the last, is followed by the separator. Items "a"
                        // and "b" with separator "," give "a,b,"; an empty queue stores "".
                        sb.append(item).append(queue.separator);
                    }
                    // commit() writes synchronously, and the lock is still held while it does.
                    editor.putString(key, sb.toString()).commit();
                    return;
                }
        }
    }
    public DelegatingRunnable1D(final Object ob, final int k) { target=ob; kind=k; }
}
