package app.logging

import android.util.Log

/**
 * The ad layer's log. Every ad load, failure and timeout is written here as one line
 * ("name ==== unit ==== outcome") to Logcat under the tag "AdLogger"; the most recent lines are
 * also kept in memory so a debug screen or a test can read them back.
 */
object AdLogger {
    private const val TAG = "AdLogger"
    private const val MAX_LINES = 200

    /** The same object, under the name the Java callers use. */
    @JvmField
    val instance: AdLogger = this

    private val lines = ArrayDeque<String>()

    /** The kept lines, oldest first. */
    @JvmStatic
    val history: List<String>
        get() = synchronized(lines) { lines.toList() }

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
        keep(message)
    }

    @JvmStatic
    fun logInfo(message: String) {
        Log.i(TAG, message)
        keep(message)
    }

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
        keep(message)
    }

    private fun keep(message: String) {
        synchronized(lines) {
            if (lines.size == MAX_LINES) {
                lines.removeFirst()
            }
            lines.addLast(message)
        }
    }
}
