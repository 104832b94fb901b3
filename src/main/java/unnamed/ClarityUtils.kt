/*
 * Singleton of shared helpers. runCatchingOrLog runs a block, hands any Exception to an optional
 * handler and runs an optional finish step in finally, returning success as a Boolean;
 * traceSection wraps that call in an android.os.Trace section and reports the elapsed milliseconds
 * to ComponentFactory.componentProvider. Other members merge item groups, map between read-only
 * and mutable collection classes through ClassMap, join or interleave strings, and decode two- to
 * four-byte UTF-8 sequences into UTF-16 chars.
 */
package unnamed

import android.os.Trace
import android.util.Log

import com.google.android.gms.internal.ads.zzgwy
import com.google.android.gms.internal.firebase_auth_api.zzav
import com.microsoft.clarity.models.LogLevel

import components.ComponentFactory

import registry.FilesFragment

import names.QualifiedName

import descriptors.ClipboardFragment
import descriptors.DebuggerListAdapter

import markers.NamedSymbol

import groups.CombinedItemGroup
import groups.ItemGroup

import naming.BookmarksFragment

import logging.Logger
import lookup.ClassLookup
import mapping.ClassMap

object ClarityUtils: zzav {

    val resumeToken = NamedSymbol("RESUME_TOKEN")

    // clarity utils start

    fun runCatchingOrLog(
        catchWork: () -> Unit,
        onError: ((Exception) -> Unit)? = null,
        onFinishWork: (() -> Unit)? = null
    ): Boolean {
        // Returns true only when catchWork completes; an Exception yields false, while Errors and
        // other non-Exception Throwables propagate after onFinishWork runs.
        return try {
            catchWork.invoke()
            true
        } catch (exception: Exception) {
            // With onError null the exception is dropped; an exception thrown by onError itself is
            // logged, not rethrown.
            onError?.let { errorHandler ->
                try {
                    errorHandler.invoke(exception)
                } catch (ex: Exception) {
                    val message = ex.message
                    if (Logger.isEnabled(LogLevel.Error)) {
                        Log.e("Clarity", Logger.format(message), ex)
                    }
                }
            }
            false
        } finally {
            // Runs on both paths; if it throws, that exception replaces the returned Boolean.
            onFinishWork?.let { finalTask ->
                finalTask.invoke()
            }
        }
    }

    fun traceSection(
        runWork: () -> Unit,
        onError: ((Exception) -> Unit)? = null,
        onFinallyWork: (() -> Unit)? = null,
        sectionName: String = "Clarity_UIThreadWork"
    ): Boolean {
        // A failing provider lookup gives null, which only skips the duration report.
        val workScope = try {
            ComponentFactory.componentProvider
        } catch (e: Exception) {
            null
        }
        return try {
            Trace.beginSection(sectionName)
            val startTime = System.currentTimeMillis()

            val result = runCatchingOrLog(catchWork = runWork, onError = onError, onFinishWork = onFinallyWork)
            // The duration covers runWork plus the onError and onFinallyWork callbacks.
            workScope?.recordDuration(sectionName, System.currentTimeMillis().minus(startTime))
            result
        } finally {
            Trace.endSection()
        }
    }

    // clarity utils end

    fun concat(first: ItemGroup, second: ItemGroup): ItemGroup = when {
        // An empty side is returned as the other group rather than wrapped; two empty groups
        // return second.
        first.isEmpty() -> second
        second.isEmpty() -> first
        else -> CombinedItemGroup(first, second)
    }

    fun ClarityUtils.getBuiltInClassDescriptor(
        classId: QualifiedName, builtIns: FilesFragment
    ): DebuggerListAdapter? {
        // Returns null, without calling findClass, when ClassMap has no mapping for classId.
        return builtIns.findClass(ClassMap.lookupClassId(classId)?.toQualifiedName() ?: return null)
    }

    /**
     * The receiver must be as long as second or one char longer, otherwise this throws;
     * "ace".interleave("bd") gives "abcde".
     */
    fun String.interleave(second: String): String = when (length - second.length) {
        0, 1 -> buildString(length + second.length) {
            for (i in 0 until this@interleave.length) {
                append(this@interleave[i])
                if (second.length > i) {
                    append(second[i])
                }
            }
        }
        else -> throw IllegalArgumentException("Invalid input received")
    }

    fun String.joinWithColons(param: String?, separator: String?): String {
        // Null arguments appear as the text null: "a".joinWithColons(null, "c") is "a:null:c".
        return "$this:$param:$separator"
    }

    fun String.joinWithColon(separator: String?): String {
        return "$this:$separator"
    }

    inline fun Throwable.handleInterrupt() {
        if (this is InterruptedException) {
            // Restores the thread's interrupt flag so callers further up can still observe the
            // interruption.
            Thread.currentThread().interrupt()
        }
    }

    fun mapToMutable(readOnly: DebuggerListAdapter): DebuggerListAdapter {
        val readOnlyName = BookmarksFragment.nameOf(readOnly)
        // Names absent from readOnlyToMutable throw, so the argument must be a read-only class
        // that ClassMap knows.
        val mutableName = ClassMap.readOnlyToMutable[readOnlyName] ?: throw IllegalArgumentException(
            "Given class $readOnly is not a read-only collection"
        )
        return ClassLookup.builtInsOf(readOnly).findClass(mutableName)
    }

    fun isMutableCollection(mutable: DebuggerListAdapter): Boolean {
        return ClassMap.mutableToReadOnly.containsKey(BookmarksFragment.nameOf(mutable))
    }

    inline val ClipboardFragment.hasNoGetter: Boolean
        get() = getter == null

    inline fun convertFourByteUtf8(
        b1: Byte, b2: Byte, b3: Byte, b4: Byte, resultArr: CharArray, index: Int,
    ) {
        // Rejects a non-continuation b2, b3 or b4, and, through the shifted sum of b1, b2 and 112,
        // any pair whose code point falls outside U+10000..U+10FFFF.
        if (isNotTrailingByte(b2) || (b2 + 112 + (b1.toInt() shl 28)) shr 30 != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
            throw zzgwy.d()
        } else {
            val codePoint: Int =
                b1.toInt() and 0x07 shl 18 or (b2.toInt() and 0x3F shl 12) or (b3.toInt() and 0x3F shl 6) or (b4.toInt() and 0x3F)
            // Fills index and index+1 with a surrogate pair; U+1F600 gives 0x7D + 0xD7C0 = 0xD83D
            // here and 0x200 + 0xDC00 = 0xDE00 below.
            resultArr[index] = ((codePoint ushr 10) + 0xD7C0).toChar()
            resultArr[index + 1] = ((codePoint and 0x03FF) + 0xDC00).toChar()
        }
    }

    inline fun convertThreeByteUtf8(
        b1: Byte, b2: Byte, b3: Byte, resultArr: CharArray, index: Int,
    ) {
        if (isNotTrailingByte(b2)) {
            throw zzgwy.d()
        }
        // If 0xe0, b2 must be between 0xa0 and 0xbf.
        // If 0xed, b2 must be between 0x80 and 0x9f.
        val safeB1 = if (b1 == 0xe0.toByte() && b2 < 0xa0.toByte()) {
            throw zzgwy.d()
        } else if (b1 == 0xed.toByte() && b2 >= 0xa0.toByte()) {
            throw zzgwy.d()
        } else {
            b1
        }

        if (isNotTrailingByte(b3)) {
            throw zzgwy.d()
        } else {
            // Example: E2 82 AC gives 0x2000 | 0x80 | 0x2C = 0x20AC.
            resultArr[index] =
                (safeB1.toInt() and 0x0F shl 12 or (b2.toInt() and 0x3F shl 6) or (b3.toInt() and 0x3F)).toChar()
        }
    }

    inline fun convertTwoByteUtf8(b1: Byte, b2: Byte, resultArr: CharArray, index: Int) {
        // The signed compare rejects only 0x80..0xC1, so b1 must already be a two-byte lead byte;
        // C3 A9 yields 0xC0 | 0x29 = 0xE9.
        if (b1 < 0xc2.toByte() || isNotTrailingByte(b2)) {
            throw zzgwy.d()
        } else {
            resultArr[index] = (b1.toInt() and 0x1F shl 6 or (b2.toInt() and 0x3F)).toChar()
        }
    }

    // true for any byte outside the continuation range 0x80..0xBF
    inline fun isNotTrailingByte(b: Byte): Boolean = b > (-65).toByte()

}
