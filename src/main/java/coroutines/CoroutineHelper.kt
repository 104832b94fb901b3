package coroutines

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Each frame array is scanned once, and a repeated block is found by comparing it with the frames
 * that follow it.
 */
class CoroutineHelper() {

    /**
     * Collapses repeated blocks of stack frames, keeping at most ten copies of each repeated block.
     */
    fun a(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen. A repeat starts where a frame
        // occurs again.
        val depths = HashMap<StackTraceElement, Int>()
        val outArray = Array<StackTraceElement?>(elements.size) { null }
        var outIndex = 0
        var mergeCount = 1
        var i = 0
        while (i < elements.size) {
            val stackTraceElement = elements[i]
            val depth = depths[stackTraceElement]
            var last = i
            // The first copy of a block goes out frame by frame and resets the copy count.
            if (depth == null || !isRepeatedBlock(elements, depth, i)) {
                // One more element to add
                outArray[outIndex++] = elements[i]
                mergeCount = 1
            } else {
                val length = i - depth
                // Example: for [A, B] repeated 12 times, the first copy plus 9 copied blocks gives
                // 20 frames out of 24.
                if (mergeCount < 10) {
                    System.arraycopy(elements, i, outArray, outIndex, length)
                    outIndex += length
                    mergeCount++
                }
                // Skip the rest of the repeated block
                last = i + length - 1
            }
            // Stores the start of the current block, so the next copy is checked against it with
            // the same length.
            depths[stackTraceElement] = i
            i = last + 1
        }
        // The original array is returned when no frame was dropped.
        if (outIndex < elements.size) return Array(outIndex) { outArray[it]!! }
        return elements
    }
}

/**
 * True if the frames from [previous] up to [current] repeat right after [current].
 */
private fun isRepeatedBlock(elements: Array<StackTraceElement>, previous: Int, current: Int): Boolean {
    val length = current - previous
    // A block that would run past the end of the array is not a repeat.
    if (current + length > elements.size) return false
    for (k in 0 until length) {
        if (elements[previous + k] != elements[current + k]) return false
    }
    return true
}

/**
 * Collects this flow into [collector]. Returns the exception thrown upstream, or null
 * when the flow completed normally; exceptions from the collector itself are rethrown.
 */
@OptIn(InternalCoroutinesApi::class)
suspend fun <T> Flow<T>.collectCatching(collector: FlowCollector<T>): Throwable? {
    // Store the exception thrown by the downstream collector
    var fromDownstream: Throwable? = null
    try {
        collect { value ->
            try {
                collector.emit(value)
            } catch (e: Throwable) {
                fromDownstream = e
                throw e
            }
        }
    } catch (e: Throwable) {
        val downstream = fromDownstream
        // A failure thrown by the collector itself is rethrown.
        if (downstream != null && downstream == e) throw e
        val job = coroutineContext[Job]
        // Cancellation of this coroutine's own job is rethrown and not returned.
        if (job != null && job.isCancelled && job.getCancellationException() == e) throw e
        if (downstream == null) return e
        // When the upstream was cancelled after the collector failed, the collector's failure is
        // thrown.
        if (e is CancellationException) {
            downstream.addSuppressed(e)
            throw downstream
        }
        // Otherwise the upstream exception is thrown, with the collector's exception attached as
        // suppressed.
        e.addSuppressed(downstream)
        throw e
    }
    return null
}

/**
 * Runs [action] for each value, cancelling the action still running for the previous value.
 */
@OptIn(ExperimentalCoroutinesApi::class)
suspend fun <T> Flow<T>.collectLatestValues(action: suspend (T) -> Unit) {
    // buffer(0) removes the buffer after mapLatest, and collect() only drives the flow.
    mapLatest(action).buffer(0).collect()
}

/**
 * Drops values equal to the previous one; a [StateFlow] is already distinct and is returned as is.
 */
fun <T> Flow<T>.distinctChanges(): Flow<T> =
    if (this is StateFlow<*>) this else distinctUntilChanged()

/**
 * First value of the flow; throws [NoSuchElementException] when the flow is empty.
 */
suspend fun <T> Flow<T>.firstValue(): T = first()

/**
 * The wrapper keeps callers from casting back to MutableStateFlow.
 */
fun <T> MutableStateFlow<T>.readOnly(): StateFlow<T> = asStateFlow()
