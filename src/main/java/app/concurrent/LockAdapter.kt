/*
 * Forwards SimpleLock calls to a wrapped Java Lock, which is a new ReentrantLock unless one is
 * passed in.
 */
package app.concurrent

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Adapter from Java [Lock] to [SimpleLock].
 */
open class LockAdapter(val lock: Lock = ReentrantLock()) : SimpleLock {

    override fun lock() {
        lock.lock()
    }

    final override fun unlock() {
        lock.unlock()
    }
}
