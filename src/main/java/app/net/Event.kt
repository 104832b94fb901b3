package app.net

import java.util.concurrent.atomic.AtomicBoolean

/**
 * handled is declared outside the constructor, so equals and hashCode ignore it.
 */
data class Event<out T>(val content: T) {

    var handled: AtomicBoolean = AtomicBoolean(false)
}
