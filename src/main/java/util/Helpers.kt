/*
 * Collects static helpers in one companion object. They cover null and state checks that throw
 * with this class's own stack frames removed, null-tolerant comparisons and capped atomic
 * counters. They also cover coroutine job helpers, turning a content or file Uri into a filesystem
 * path with a cache-copy fallback, fragment navigation and preference helpers, and an MPEG
 * frame-size calculation over constant tables. Every check builds its exception, passes it through
 * trimStackTrace and throws it; nullParameterMessage and trimStackTrace both rely on
 * isHelpersFrame to recognise frames of Helpers and its nested classes.
 */
package util

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import com.calvetec.browser.foss.R
import com.calvetec.browser.foss.activity.NewBrowserActivity
import files.FileNameHelper
import io.reactivex.plugins.RxJavaPlugins
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class Helpers {
    companion object {
        /**
         * Returns normally for any non-null value. For null, the thrown NullPointerException
         * carries no message, and trimStackTrace makes its trace start at the frame that called
         * this method.
         */
        @JvmStatic
        fun throwIfNull(value: Any?): Unit {
            if (value == null) {
                val exception = NullPointerException()
                trimStackTrace(exception, Helpers::class.java.name)
                throw exception
            } else {
                return
            }
        }
        /**
         * Throws IllegalStateException rather than NullPointerException. The message is message
         * plus a fixed suffix: "config" gives "config must not be null", and a null message gives
         * "null must not be null" through Kotlin's nullable string concatenation.
         */
        @JvmStatic
        fun requireNonNullState(value: Any?, message: String?): Unit {
            if (value == null) {
                val exception = IllegalStateException(message + " must not be null")
                trimStackTrace(exception, Helpers::class.java.name)
                throw exception
            } else {
                return
            }
        }
        /**
         * The NullPointerException message names the method that called this check, which
         * nullParameterMessage finds from the live stack, followed by name.
         */
        @JvmStatic
        fun checkParamNotNull(value: Any?, name: String?): Unit {
            if (value == null) {
                val exception = NullPointerException(nullParameterMessage(name))
                trimStackTrace(exception, Helpers::class.java.name)
                throw exception
            } else {
                return
            }
        }
        /**
         * Same message as checkParamNotNull, but thrown as IllegalArgumentException.
         */
        @JvmStatic
        fun checkArgNotNull(value: Any?, name: String?): Unit {
            if (value == null) {
                val exception = IllegalArgumentException(nullParameterMessage(name))
                trimStackTrace(exception, Helpers::class.java.name)
                throw exception
            } else {
                return
            }
        }
        /**
         * Builds the message from the current thread's stack rather than from its arguments. A
         * check for parameter "url" called from Foo.load yields "Parameter specified as non-null
         * is null: method Foo.load, parameter url", and a null name is appended as "null".
         */
        @JvmStatic
        fun nullParameterMessage(name: String?): String {
            val stackTrace = Thread.currentThread().getStackTrace()
            val className = Helpers::class.java.getName()
            var i = 0
            // Skip frames up to this class, then past its own frames, to reach the caller. The
            // companion counts as this class: Kotlin callers call it without the static bridge.
            while (!isHelpersFrame(stackTrace[i], className)) {
                i++
            }
            while (isHelpersFrame(stackTrace[i], className)) {
                i++
            }
            val element = stackTrace[i]
            return StringBuilder(
                "Parameter specified as non-null is null: method " +
                element.getClassName() + "." + element.getMethodName() + ", parameter "
            ).append(name).toString()
        }
        /**
         * Matches Helpers itself and any nested class whose binary name begins with Helpers$, such
         * as Helpers$Companion, which is where Kotlin callers land.
         */
        private fun isHelpersFrame(element: StackTraceElement, className: String): Boolean =
            element.className == className || element.className.startsWith("$className$")
        /**
         * Uses message unchanged as the exception text; a null message gives an exception without
         * one.
         */
        @JvmStatic
        fun checkNotNullMessage(value: Any?, message: String?): Unit {
            if (value == null) {
                val exception = NullPointerException(message)
                trimStackTrace(exception, Helpers::class.java.name)
                throw exception
            } else {
                return
            }
        }
        /**
         * Appends the fixed suffix to name, so "tab" becomes "tab must not be null".
         */
        @JvmStatic
        fun checkNotNullNamed(value: Any?, name: String?): Unit {
            if (value == null) {
                val exception = NullPointerException(name + " must not be null")
                trimStackTrace(exception, Helpers::class.java.name)
                throw exception
            } else {
                return
            }
        }
        /**
         * Other names callers use for the checks above; each one delegates.
         * throwIfNotNullNamed, despite its name, throws when value is null, like checkNotNullNamed.
         */
        @JvmStatic
        fun checkNotNull(value: Any?): Unit = throwIfNull(value)
        @JvmStatic
        fun checkExpressionNotNull(value: Any?, expression: String?): Unit = checkNotNullNamed(value, expression)
        @JvmStatic
        fun checkNotNullExpression(value: Any?, expression: String?): Unit = checkNotNullNamed(value, expression)
        @JvmStatic
        fun throwIfNotNullNamed(value: Any?, name: String?): Unit = checkNotNullNamed(value, name)
        @JvmStatic
        fun throwIfParamNull(value: Any?, name: String?): Unit = checkParamNotNull(value, name)
        @JvmStatic
        fun checkNotNullParameter(value: Any?, name: String?): Unit = checkParamNotNull(value, name)
        /**
         * Delegates to objectEquals: two nulls are equal, while a null and a non-null are not.
         */
        @JvmStatic
        fun areEqual(a: Any?, b: Any?): Boolean = objectEquals(a, b)
        @JvmStatic
        fun throwUninitializedPropertyAccess(propertyName: String): Unit = throwUninitialized(propertyName)
        /**
         * Both this method and the next throw on every call with the same message; neither ever
         * returns.
         */
        @JvmStatic
        fun throwReifiedOnlyInline() {
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }
        @JvmStatic
        fun throwReifiedOnlyCall() {
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }
        /**
         * Null sorts before every non-null value: (null, 5) gives -1 and (5, null) gives 1.
         * Identical references, two nulls included, give 0 without calling compareTo.
         */
        @JvmStatic
        fun <T> compareNullable(a: T?, b: T?): Int where T : Comparable<T> {
            if (a === b) return 0
            if (a == null) return -1
            if (b == null) return 1
            return a.compareTo(b)
        }
        /**
         * Keeps only the frames after the last one belonging to caller or its nested classes, then
         * returns the same throwable. With frames [Helpers$Companion.check, Helpers.check,
         * Foo.bar], the last match is at 1, so the trace becomes [Foo.bar]. If no frame matches,
         * index rises from -1 to 0 and the trace is left whole.
         */
        @JvmStatic
        fun trimStackTrace(throwable: Throwable, caller: String): Throwable {
            val stackTrace = throwable.getStackTrace()
            val size = stackTrace.size
            var index = -1
            run {
                var i = 0
                while (i < size) {
                    if (isHelpersFrame(stackTrace[i], caller)) {
                        index = i
                    }
                    i++
                }
            }
            index++
            throwable.setStackTrace(stackTrace.copyOfRange(index, size))
            return throwable
        }
        /**
         * Always throws UninitializedPropertyAccessException naming propertyName, with Helpers
         * frames trimmed.
         */
        @JvmStatic
        fun throwUninitialized(propertyName: String): Unit {
            val message = "lateinit property " + propertyName + " has not been initialized"
            val exception = UninitializedPropertyAccessException(message)
            trimStackTrace(exception, Helpers::class.java.name)
            throw exception
        }
        /**
         * Without isGroup, returns the only element left after removing current from set, or null
         * when none or several remain: set {a, b} with current a gives b, and with current null
         * gives null. With isGroup, the common element is first if set holds it, else second. The
         * result is current, except that current equal to second while the common element is first
         * gives null, and a null current gives the common element.
         */
        @JvmStatic
        fun selectElement(set: Set<Any?>, first: Any?, second: Any?, current: Any?, isGroup: Boolean): Any? {
            if (isGroup) {
                var commonElement: Any? = null
                if (set.contains(first)) {
                    commonElement = first
                } else if (set.contains(second)) {
                    commonElement = second
                }
                var lonelyElement = current
                if (commonElement == first && lonelyElement == second) {
                    lonelyElement = null
                } else if (lonelyElement == null) {
                    lonelyElement = commonElement
                }
                return lonelyElement
            }
            var candidates: Collection<Any?> = set
            if (current != null) {
                candidates = set.minus(current).toSet()
            }
            return candidates.singleOrNull()
        }
        /**
         * Adds toAdd in a compare-and-set loop that retries when another thread changed the value,
         * and returns the value from before the addition. Long.MAX_VALUE is sticky, and a sum that
         * overflows to a negative number is stored as Long.MAX_VALUE. For example, 5 plus 3 stores
         * 8 and returns 5, while Long.MAX_VALUE - 1 plus 5 stores Long.MAX_VALUE.
         */
        @JvmStatic
        fun addCapped(requested: AtomicLong, toAdd: Long): Long {
            while (true) {
                val r = requested.get()
                if (r == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                val u = r + toAdd
                val next: Long
                if (u < 0L) {
                    next = Long.MAX_VALUE
                } else {
                    next = u
                }
                if (requested.compareAndSet(r, next)) {
                    return r
                }
            }
        }
        @JvmStatic
        fun compareInts(x: Int, y: Int): Int {
            return (if (x < y) -1 else (if (x == y) 0 else 1))
        }
        /**
         * Unlike addCapped this returns the new value. MAX_VALUE stays unchanged. Going below zero
         * is reported through RxJavaPlugins.onError, not thrown, and stored as 0: 3 minus 5 reports
         * -2 and stores 0.
         */
        @JvmStatic
        fun subtractCapped(requested: AtomicLong, toSubtract: Long): Long {
            while (true) {
                val current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }
                var remaining = current - toSubtract
                if (remaining < 0L) {
                    RxJavaPlugins.onError(IllegalStateException("More produced than requested: " + remaining))
                    remaining = 0L
                }
                if (requested.compareAndSet(current, remaining)) {
                    return remaining
                }
            }
        }
        /**
         * Formats with the default locale, so number separators follow the device settings; a
         * pattern needing more than one argument throws.
         */
        @JvmStatic
        fun format(format: String, arg: Any?): String {
            return String.format(format, arg)
        }
        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        fun ensureActive(job: Job): Unit {
            if (!job.isActive) {
                throw job.getCancellationException()
            }
        }
        /**
         * Returns a filesystem path or null. Document Uris are routed by provider authority to
         * external storage, downloads or media handling; other content Uris use the _data column,
         * and file Uris give their own path. Whenever these leave the path null, the content is
         * copied into the cache directory and that copy's path is returned.
         */
        @JvmStatic
        fun getFilePathFromUri(context: Context, uri: Uri): String? {
            var path: String? = null
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (uri.authority == "com.android.externalstorage.documents") {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Split on ':' and drop trailing empty segments.
                    val pieces = Regex(":").split(docId)
                    var kept: List<String> = emptyList()
                    if (!pieces.isEmpty()) {
                        val iterator = pieces.listIterator(pieces.size)
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().length != 0) {
                                kept = pieces.take(iterator.nextIndex() + 1)
                                break
                            }
                        }
                    }
                    val split = kept.toTypedArray()
                    // For an id such as "primary:Download/a.txt", the type is "primary" and the
                    // path is the external storage directory plus "/Download/a.txt". With no
                    // second piece, the path ends at that directory.
                    val type = split[0]
                    if ("primary".equals(type, true)) {
                        if (split.size > 1) {
                            path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                        } else {
                            path = Environment.getExternalStorageDirectory().toString() + "/"
                        }
                    } else {
                        // Any other volume, such as "1234-ABCD:Music/x.mp3", is tried as
                        // "storage/1234-ABCD/Music/x.mp3" and, if that file does not exist, as
                        // "/storage/sdcard/Music/x.mp3".
                        path = StringBuilder("storage/")
                            .append(docId.replace(":", "/")).toString()
                        if (!File(path).exists()) {
                            path = StringBuilder("/storage/sdcard/").append(split[1]).toString()
                        }
                    }
                } else if (uri.authority == "com.android.providers.downloads.documents") {
                    // The display name is tried first as a file under the Download folder of
                    // external storage and is returned at once if that file exists; otherwise the
                    // document id is resolved below.
                    val projection = arrayOf("_display_name")
                    var cursor: Cursor? = null
                    var columnIndex = -1
                    try {
                        cursor = context.getContentResolver().query(uri, projection, null, null, null)
                        if (cursor != null && cursor.moveToFirst()) {
                            columnIndex = cursor.getColumnIndexOrThrow("_display_name")
                            path = cursor.getString(columnIndex)
                        }
                    } finally {
                        cursor?.close()
                    }
                    if (path != null) {
                        val pathFromDisplayName: String = Environment.getExternalStorageDirectory().toString() + "/Download/" + path
                        if (File(pathFromDisplayName).exists()) {
                            return pathFromDisplayName
                        }
                    }
                    var id = DocumentsContract.getDocumentId(uri)
                    // An id containing a colon is reduced to its second colon-separated piece:
                    // "x:42" gives "42". A result that does not parse as a Long leaves the path
                    // null, so the copy below is used.
                    id = if (id.contains(":", false)) id.split(":").get(1) else id
                    val numericId = id.toLongOrNull()
                    if (numericId != null) {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            numericId
                        )
                        path = getDataColumn(context, contentUri, null, null)
                    } else {
                        path = null
                    }
                } else if (uri.authority == "com.android.providers.media.documents") {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Split on ':' and drop trailing empty segments.
                    val pieces = Regex(":").split(docId)
                    var kept: List<String> = emptyList()
                    if (!pieces.isEmpty()) {
                        val iterator = pieces.listIterator(pieces.size)
                        while (iterator.hasPrevious()) {
                            if (iterator.previous().length != 0) {
                                kept = pieces.take(iterator.nextIndex() + 1)
                                break
                            }
                        }
                    }
                    val split = kept.toTypedArray()
                    // A document id like "image:57" selects the images collection and queries the
                    // row with _id 57. A type other than image, video or audio leaves contentUri
                    // null, which getDataColumn catches as an exception and turns into null, so
                    // the cache copy is used.
                    val type = split[0]
                    val contentUri: Uri?
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    } else {
                        contentUri = null
                    }
                    path = getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                }
            } else if ("content".equals(uri.getScheme()!!, true)) {
                // Uris from this authority are not queried; their last path segment is taken as
                // the path.
                path = if (uri.authority == "com.google.android.apps.photos.content") {
                    uri.getLastPathSegment()
                } else {
                    getDataColumn(context, uri, null, null)
                }
            } else if ("file".equals(uri.getScheme()!!, true)) {
                path = uri.getPath()
            }
            if (path == null) {
                // Fall back to copying the content into the cache directory.
                var copySucceeded = false
                var file: File? = null
                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    val fileHelper = FileNameHelper.instance
                    val fileNameWithExtension = fileHelper.fileNameOf(uri)
                    inputStream = context.getContentResolver().openInputStream(uri)
                    file = fileHelper.createFile(context.getCacheDir(), fileNameWithExtension)
                    // When createFile gives null, nothing is copied and copySucceeded stays false,
                    // so the method returns null.
                    if (file != null) {
                        outputStream = FileOutputStream(file)
                        // A null input stream still leaves an empty file behind, but counts as a
                        // failed copy.
                        val copied = if (inputStream != null) {
                            inputStream.copyTo(outputStream, 4096)
                            true
                        } else {
                            false
                        }
                        try {
                            inputStream?.close()
                        } catch (e: IOException) {
                        }
                        // Both streams are closed here and their variables cleared, so the finally
                        // block does not close them again. copySucceeded is set only after the
                        // output stream closes without error, so a failure while closing counts as
                        // a failed copy.
                        inputStream = null
                        val stream = outputStream
                        outputStream = null
                        stream.close()
                        copySucceeded = copied
                    }
                } catch (e: IOException) {
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                    }
                    try {
                        outputStream?.close()
                    } catch (e: IOException) {
                    }
                }
                // copySucceeded becomes true only inside the file != null branch, so file is set
                // whenever it is read here.
                path = if (copySucceeded) file!!.getPath() else null
            }
            return path
        }
        /**
         * Returns the _data value of the first row that selection matches, or null when there is
         * no row. Any exception, including a null uri, a missing column or a refused query, is
         * printed and also gives null, and the cursor is closed in every case.
         */
        @JvmStatic
        fun getDataColumn(
            context: Context,
            uri: Uri?,
            selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            val columns = arrayOf("_data")
            try {
                cursor = context.getContentResolver().query(
                    uri!!, columns,
                    selection, selectionArgs, null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndexOrThrow("_data")
                    return cursor.getString(columnIndex)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                cursor?.close()
            }
            return null
        }
        @JvmStatic
        fun isOneOrTwo(value: Int): Boolean {
            return (value == 1 || value == 2)
        }
        /**
         * Asks the Kotlin reflection type system whether type carries the enhanced-nullability
         * annotation.
         */
        @JvmStatic
        fun hasEnhancedNullability(type: KotlinTypeMarker): Boolean {
            val annotation = JvmAnnotationNames.ENHANCED_NULLABILITY_ANNOTATION
            return SimpleClassicTypeSystemContext.INSTANCE.hasAnnotation(type, annotation)
        }
        /**
         * Two nulls are equal, and a null is never equal to a value. Non-null values are compared
         * as primitive floats, so NaN never equals NaN and 0.0f equals -0.0f.
         */
        @JvmStatic
        fun floatEquals(f: Float?, f1: Float?): Boolean {
            if (f == null) {
                return f1 == null
            }

            if (f1 == null) {
                return false
            }

            return f.toFloat() == f1.toFloat()
        }
        /**
         * Creates a job with no parent, so cancelling it cancels no other job and no other job's
         * cancellation reaches it.
         */
        @JvmStatic
        fun createJob(): CompletableJob {
            return Job(null)
        }
        /**
         * Does nothing when context holds no Job; a null cause cancels with the library's default
         * cancellation exception.
         */
        @JvmStatic
        fun cancelJob(context: CoroutineContext, cause: CancellationException?): Unit {
            val job: Job? = context.get(Job.Key)
            job?.cancel(cause)
        }
        /**
         * Relies on a's equals; a null a equals only a null b.
         */
        @JvmStatic
        fun objectEquals(a: Any?, b: Any?): Boolean {
            return if (a == null) b == null else a == b
        }
        /**
         * A context without a Job never throws; otherwise the rule of ensureActive applies.
         */
        @JvmStatic
        fun ensureActiveContext(context: CoroutineContext): Unit {
            val job: Job? = context.get(Job.Key)
            job?.let { ensureActive(it) }
        }
        /**
         * Gives null when the fragment has no activity or its activity is not a
         * NewBrowserActivity; any exception while reading it is also swallowed into null.
         */
        @JvmStatic
        fun getBrowserActivity(fragment: Fragment): NewBrowserActivity? {
            var context: NewBrowserActivity? = null
            try {
                var activity = fragment.activity
                if (activity is NewBrowserActivity) {
                    context = activity
                }
            } catch (e: Exception) {
            }
            return context
        }
        /**
         * Reads the arguments of from and acts on the activity hosting to. isFromHome wins when
         * both flags are set and opens tab 0; otherwise isFromMoreOption opens the more-options
         * view. A null from throws at the !! and the catch ignores it, so nothing happens.
         */
        @JvmStatic
        fun handleFragmentArguments(to: Fragment, from: Fragment?): Unit {
            try {
                val bundle = from!!.arguments
                if (bundle != null) {
                    if (bundle.getBoolean("isFromHome", false)) {
                        getBrowserActivity(to)?.navigateToTab(0)
                    } else if (bundle.getBoolean("isFromMoreOption", false)) {
                        getBrowserActivity(to)?.openMoreOptions()
                    }
                }
            } catch (e: Exception) {
            }
        }
        /**
         * The default preferences, created by the first caller that finds this null.
         */
        @JvmStatic
        var sharedPreferences: SharedPreferences? = null
        /**
         * The application context; reading it before it is set throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var sAppContext: Context
        /**
         * Writes to the default preferences. commit, not apply: a caller ends the process right
         * after writing the premium flags.
         */
        @JvmStatic
        fun putPreference(context: Context, key: String, value: Boolean) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit()
        }
        /**
         * Picks one image from the gallery; handleImageResult turns the answer into a file.
         */
        @JvmStatic
        fun getPickImageIntent(activity: Activity): Intent {
            return Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        }
        /**
         * The picked image as a file, through getFilePathFromUri; null when the result carries no
         * uri or no path can be found.
         */
        @JvmStatic
        fun handleImageResult(activity: Activity, data: Intent?): File? {
            val uri = data?.data ?: return null
            return getFilePathFromUri(activity, uri)?.let { File(it) }
        }
        /**
         * versionIndex selects the sample rate, and layer3Index / 2 selects the row shared by
         * bitrates and scaleFactorTable; out-of-range indices give -1. At 44100 Hz, index 5 gives
         * row 2 and (1 + 104) * 2 = 210. At 48000 Hz, index 4 gives row 2, bitrate 48 and 48 * 4 =
         * 192, while at 32000 Hz the same row gives 48 * 6 = 288.
         */
        @JvmStatic
        fun mpegFrameSize(versionIndex: Int, layer3Index: Int): Int {
            val bitrateIndex = layer3Index / 2

            if (versionIndex < 0 || versionIndex >= 3
                || layer3Index < 0 || bitrateIndex >= 19) {
                return -1
            }

            val sampleRate: Int = sampleRates[versionIndex]

            // At 44.1 kHz the size comes from a table and odd codes are one word longer.
            if (sampleRate == 44100) {
                return (layer3Index % 2 + scaleFactorTable[bitrateIndex]) * 2
            }
            val bitrate = bitrates[bitrateIndex]
            if (sampleRate == 32000) {
                return bitrate * 6
            }
            return bitrate * 4
        }
        /**
         * Nineteen entries, indexed by the same row as bitrates; read only at 44100 Hz.
         */
        @JvmField
        val scaleFactorTable: IntArray
        @JvmField
        val channelMap: IntArray
        @JvmField
        val channelConfigs: IntArray
        @JvmField
        val bitrates: IntArray
        /**
         * Indexed by versionIndex, so only 0 to 2 are valid; mpegFrameSize compares the chosen
         * rate against 44100 and 32000 to pick the formula.
         */
        @JvmField
        val sampleRates: IntArray
        @JvmField
        val lowSampleRates: IntArray
        @JvmField
        val attrIds: IntArray

        /**
         * Runs once when the companion is initialised, so every table is filled before any helper
         * can read it.
         */
        init {
            scaleFactorTable = intArrayOf(69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417, 487, 557, 696, 835, 975, 1114, 1253, 1393)
            channelMap = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)
            channelConfigs = intArrayOf(1, 2, 3, 6)
            bitrates = intArrayOf(32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512, 576, 640)
            sampleRates = intArrayOf(48000, 44100, 32000)
            lowSampleRates = intArrayOf(24000, 22050, 16000)
            // Filled in a local array and assigned once, since the field is a val; its fourteen
            // positions keep the order written below.
            val attrIds = IntArray(14)
            attrIds[0] = R.attr.historyLayoutStyle
            attrIds[1] = R.attr.nestedScrollViewStyle
            attrIds[2] = R.attr.queryHint
            attrIds[3] = R.attr.searchIcon
            attrIds[4] = R.attr.scrimVisibleHeightTrigger
            attrIds[5] = R.attr.titleEnabled
            attrIds[6] = R.attr.viewInflaterClass
            attrIds[7] = R.attr.editTextStyle
            attrIds[8] = R.attr.materialCardViewElevatedStyle
            attrIds[9] = R.attr.subtitleTextColor
            attrIds[10] = R.attr.switchStyle
            attrIds[11] = R.attr.trackTintMode
            attrIds[12] = R.attr.trackTint
            attrIds[13] = R.attr.toolbarStyle
            this.attrIds = attrIds
        }
    }
    constructor() {
    }

    /**
     * Returns a new, empty ConcurrentHashMap on each call, typed only as Any, so callers must cast
     * it.
     */
    fun `construct`(): Any {
        return ConcurrentHashMap<Any, Any>()
    }
}
