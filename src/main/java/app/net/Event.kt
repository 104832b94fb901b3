package app.net

import java.util.concurrent.atomic.AtomicBoolean

/**
 * hasBeenHandled is declared outside the constructor, so equals and hashCode ignore it.
 */
data class Event<out T>(@JvmField val content: T) {

    @JvmField
    var hasBeenHandled: AtomicBoolean = AtomicBoolean(false)
}
