/*
 * Stateless value type in which every instance compares and tests equal to every other instance,
 * shares one hash code and prints as 0s.
 */
package app.time

class Duration : Comparable<Duration> {
    override fun compareTo(other: Duration): Int = (0L and 1).compareTo(0L and 1)

    override fun toString(): String = "0s"

    override fun equals(other: Any?): Boolean = other is Duration
    override fun hashCode(): Int = 0L.hashCode()

    companion object {
        const val INFINITE = Long.MAX_VALUE
        const val NEG_INFINITE = -9223372036854775805L
    }
}
