/*
 * Turns Android content and file URIs into absolute file-system paths, and adds small math,
 * argument and class-loading helpers. getPathFromUri picks a branch by document authority or URI
 * scheme. Document IDs of the form volume:relative go through resolveVolumePath, which maps the
 * volume part to a mounted root. Downloads and media documents go through queryDataPath, which
 * reads the MediaStore DATA column of the first matching row.
 */
package app.storage

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.provider.MediaStore

import com.calvetec.browser.foss.database.AppDatabase

import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException

import kotlin.math.hypot

object StorageUtils {

    // Shared database instance, set by its owner.
    @Volatile
    @JvmField
    var database: AppDatabase? = null

    // (Kotlin-reflect type helpers, a protobuf byte escaper and two sentinel objects that R8 merged
    // in here were library internals and are gone.)

    fun queryDataPath(
        context: Context,
        uri: Uri,
        select: String?,
        args: Array<String>?
    ): String? {
        val columns = arrayOf(MediaStore.MediaColumns.DATA)
        // Only the DATA column is requested, so a provider that lacks it gives index -1 and the
        // method returns null; use closes the cursor on every return path.
        context.contentResolver.query(
            uri, columns,
            select, args, null
        )?.use { cursor ->
            if (!cursor.moveToFirst()) return null
            val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
            if (index < 0) return null
            return cursor.getString(index)
        }
        return null
    }

    fun Context.resolveVolumePath(
        volumeId: String?,
        relativePath: String?
    ): String? {
        // Builds one StorageInfo for each volume whose root can be found, then looks up volumeId
        // among them; a volume with no root found is dropped and can never match.
        val storageManager = getSystemService(Context.STORAGE_SERVICE) as StorageManager
        val storageVolumeList = storageManager.storageVolumes
        val storageInfoList = ArrayList<StorageInfo>()
        for (volume in storageVolumeList) {
            var path: String? = null
            if (volume.isPrimary) {
                path = Environment.getExternalStorageDirectory().absolutePath
            } else {
                try {
                    // Non-primary roots come from the volume's getPath method, found by
                    // reflection; any of the four caught failures leaves path null for the
                    // fallback below.
                    val getPathMethod = volume.javaClass.getDeclaredMethod("getPath")
                    path = getPathMethod.invoke(volume) as String
                } catch (e: ClassCastException) {
                    e.printStackTrace()
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                }
                if (path == null) {
                    // Fallback tries /storage/<uuid> first, then the uuid as a path relative to
                    // the process's working directory, and keeps the first one that exists.
                    val dir = File("/storage/" + volume.uuid)
                    if (dir.exists()) {
                        path = "/storage/" + volume.uuid
                    } else {
                        val dir2 = File("" + volume.uuid)
                        if (dir2.exists()) {
                            path = "" + volume.uuid
                        }
                    }
                }
            }
            if (path != null) {
                // Primary volumes are keyed as primary, to match document IDs such as
                // primary:Download; others use their uuid, or an empty string when it is null.
                val id = if (volume.isPrimary) "primary" else volume.uuid ?: ""
                val storageInfo = StorageInfo(volume.isPrimary, volume.isRemovable, id, path)
                storageInfoList.add(storageInfo)
            }
        }
        var storageRoot: String? = null
        // The first match wins. A null volumeId never matches, because every stored id is
        // non-null, so the result is then null.
        for (volume in storageInfoList) {
            if (volume.uuid == volumeId) {
                storageRoot = volume.path
                break
            }
        }
        if (storageRoot != null) {
            // Joins with one slash: root /storage/ABCD-1234 and relative Music/a.mp3 give
            // /storage/ABCD-1234/Music/a.mp3, and a root already ending in a slash gets none
            // added.
            if (storageRoot.endsWith('/')) {
                return storageRoot + relativePath
            }
            return "$storageRoot/$relativePath"
        }
        return null
    }

    /**
     *此方法用于根据Uri获取文件的real path
     */
    fun getPathFromUri(uri: Uri, context: Context): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //externalStorage
            if ("com.android.externalstorage.documents" == uri.authority) {
                val uriId = DocumentsContract.getDocumentId(uri)
                // Document ID primary:Download/a.txt splits into primary and Download/a.txt, which
                // resolve to the primary root plus Download/a.txt. An ID with nothing after the
                // colon leaves one element and returns null, and a failed resolution falls through
                // to the final null.
                val split =
                    uriId.split(':').dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size < 2) return null
                val path = context.resolveVolumePath(split[0], split[1])
                if (path != null && path.isNotEmpty()) return path
            } else if ("com.android.externalstorage.documents" == uri.authority) {
                val uriId = uri.pathSegments[1]
                val split =
                    uriId.split(':').dropLastWhile { it.isEmpty() }.toTypedArray()
                if (split.size < 2) return null
                val path = context.resolveVolumePath(split[0], split[1])
                if (path != null && path.isNotEmpty()) return path
            } // //downloadsProvider
            else if ("com.android.providers.downloads.documents" == uri.authority) {
                val uriId = DocumentsContract.getDocumentId(uri)
                // A raw: document ID carries the file path itself after the four-character prefix.
                if (uriId.startsWith("raw:")) {
                    return uriId.substring(4)
                }
                // First tries the display name as a file directly under the public Downloads
                // directory. The result is accepted only if its canonical path stays inside that
                // directory, so a name that climbs out with .. is rejected.
                context.contentResolver.query(
                    uri, arrayOf(MediaStore.DownloadColumns.DISPLAY_NAME), null,
                    null, null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val fileName = cursor.getString(0)
                        val downloadsDir =
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        val file = File(downloadsDir, fileName)
                        val path = file.absolutePath
                        if (path.isNotEmpty() && isInsideDir(downloadsDir, file)) return path
                    }
                }

                // Otherwise the ID must be numeric, since toLong throws NumberFormatException for
                // other text; it is appended to the public downloads URI for a DATA lookup.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), uriId.toLong()
                )
                return queryDataPath(context, contentUri, null, null)
            } // //MediaProvider
            else if ("com.android.providers.media.documents" == uri.authority) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(':').dropLastWhile { it.isEmpty() }.toTypedArray()
                // Media document IDs look like image:42: the type picks the external collection,
                // and the number becomes the _id selection argument. Unknown types fall through to
                // null.
                val contentUri: Uri? = when (split[0]) {
                    "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> null
                }
                if (contentUri != null) {
                    return queryDataPath(context, contentUri, "_id=?", arrayOf(split[1]))
                }
            } // MediaStore (and general)
            else if ("content" == uri.scheme) {
                val segments = uri.pathSegments
                // Tree URIs have the path segments tree and volume:relative, for example tree then
                // primary:Music, and are resolved like storage document IDs.
                if (segments.size >= 2 && "tree" == segments[0]) {
                    val docId = uri.pathSegments[1]
                    val split =
                        docId.split(':').dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (split.size >= 2) {
                        val path = context.resolveVolumePath(split[0], split[1])
                        if (path != null && path.isNotEmpty()) return path
                    }
                }
            }
        } else {
            // MediaStore (and general)
            if ("content".equals(uri.scheme, true)) {
                // For non-document content URIs, one photos authority carries the path as its last
                // segment; all others are looked up through the DATA column. File URIs return
                // their path as it is.
                return if ("com.google.android.apps.photos.content" == uri.authority) uri.lastPathSegment else queryDataPath(
                    context,
                    uri,
                    null,
                    null
                )
            } else if ("file".equals(uri.scheme, true)) {
                return uri.path
            }
        }
        return null
    }

    /**
     * @param condition the condition to test
     * @throws IllegalArgumentException if [condition] is false
     */
    fun checkArgument(condition: Boolean) {
        if (!condition) {
            throw IllegalArgumentException()
        }
    }

    // Linear interpolation between a and b by a ratio.
    fun lerp(a: Float, b: Float, ratio: Float): Float {
        // A ratio of 0 gives a and 1 gives b; lerp(2, 6, 0.25) = 1.5 + 1.5 = 3. Ratios outside
        // 0..1 extrapolate.
        return ratio * b + (1.0f - ratio) * a
    }

    // sqrt(abs(x0 - x1)^2 + abs(y0 - y1)^2)
    fun distance(x0: Float, y0: Float, x1: Float, y1: Float): Float {
        // Computed in double through hypot, which avoids overflow when squaring, then narrowed to
        // float; distance(0, 0, 3, 4) = 5.
        return hypot((x1 - x0).toDouble(), (y1 - y0).toDouble()).toFloat()
    }

    /**
     * Compares canonical paths, so .. and symlinks are resolved first. The appended separator
     * stops /Download2 from counting as inside /Download, and the base itself is not inside. Any
     * IOException while resolving counts as outside.
     */
    private fun isInsideDir(base: File, file: File): Boolean = try {
        file.canonicalPath.startsWith(base.canonicalPath + File.separator)
    } catch (e: IOException) {
        false
    }

    /**
     * Passes initialize = false, so the class's static initializers do not run; a missing class
     * gives null instead of ClassNotFoundException.
     */
    fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? = try {
        Class.forName(fqName, false, this)
    } catch (e: ClassNotFoundException) {
        null
    }
}
