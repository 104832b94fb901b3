/*
 * Collects stateless helpers for building OkHttp requests and reading responses in a download
 * flow, along with small stream, collection and string utilities. Each header setter on
 * Request.Builder skips null or empty values. It tries the raw value first, falls back to the
 * URL-encoded form when OkHttp rejects it, and returns the builder so calls can be chained. The
 * response helpers read the length, MIME type, range support and a target file name from headers.
 * The stream helpers share copyStream as their one read loop, and hashMapCapacity supplies the
 * size used by newHashMapWithExpectedSize.
 */
package app.net.util

import android.content.Context
import androidx.documentfile.provider.DocumentFile
import download.ContentDisposition
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter
import java.net.URLEncoder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.logging.Level
import java.util.logging.Logger
import okhttp3.Request
import okhttp3.Response
import storage.DocumentNames

open class HttpUtils {

    companion object {

        @JvmField
        var instance: HttpUtils? = null

        /**
         * 读取输入流中的所有剩余字节。
         * @param this 要读取的输入流
         * @return 字节数组
         */
        @JvmStatic
        @Throws(IOException::class)
        fun InputStream.readAllBytes(): ByteArray {
            // Sizing the buffer from available() avoids regrowth when the stream reports its
            // remaining bytes; the copy still reads to end of stream, so an estimate of zero is
            // harmless.
            val outputStream = ByteArrayOutputStream(maxOf(DEFAULT_BUFFER_SIZE, available()))
            copyStream(this, outputStream, DEFAULT_BUFFER_SIZE)
            return outputStream.toByteArray()
        }

        /**
         * 读取Reader中的所有文本内容。
         * @param this 要读取的Reader
         * @return 文本内容字符串
         */
        @JvmStatic
        fun Reader.readText(): String {
            val writer = StringWriter()
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            // Reads until read returns -1, and each pass writes only the number of chars that read
            // actually filled.
            var read = read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = this.read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun Request.Builder.addCookieHeader(pageCookie: String?): Request.Builder {
            // OkHttp's header() throws IllegalArgumentException for characters it does not allow
            // in a header value, such as non-ASCII text; the catch retries with the UTF-8
            // form-encoded value, in which spaces become '+'.
            if (!pageCookie.isNullOrEmpty()) {
                try {
                    header("Cookie", pageCookie)
                } catch (e: IllegalArgumentException) {
                    header("Cookie", pageCookie.urlEncode())
                }
            }
            return this
        }

        @JvmStatic
        fun Request.Builder.addRefererHeader(referer: String?): Request.Builder {
            // Follows the same skip-when-empty and encode-on-rejection rule as the cookie header.
            if (!referer.isNullOrEmpty()) {
                try {
                    header("Referer", referer)
                } catch (e: IllegalArgumentException) {
                    header("Referer", referer.urlEncode())
                }
            }
            return this
        }

        @JvmStatic
        fun Request.Builder.addUserAgentHeader(context: Context, userAgent: String?): Request.Builder {
            // A null or empty agent is replaced by the WebView default user agent for this
            // context, so a missing value still yields the device's agent string.
            if (userAgent.isNullOrEmpty()) {
                setUserAgentHeader(android.webkit.WebSettings.getDefaultUserAgent(context))
            } else {
                setUserAgentHeader(userAgent)
            }
            return this
        }

        @JvmStatic
        fun Request.Builder.setUserAgentHeader(userAgent: String?): Request.Builder {
            // header() replaces any earlier User-Agent value instead of adding a second one, so
            // the last call wins.
            if (!userAgent.isNullOrEmpty()) {
                try {
                    this.header("User-Agent", userAgent)
                } catch (e: IllegalArgumentException) {
                    this.header("User-Agent", userAgent.urlEncode())
                }
            }
            return this
        }

        /**
         * 按元素数量压缩列表: 空列表和单元素列表换成对应的只读列表, 其余裁剪容量后原样返回.
         */
        @JvmStatic
        fun <T> compactList(list: ArrayList<T>): List<T> = when (list.size) {
            // Sizes 0 and 1 get new read-only lists; for larger sizes the same ArrayList instance
            // is returned after trimming, so later changes made through the caller's reference
            // stay visible.
            0 -> emptyList()
            1 -> listOf(list.first())
            else -> {
                list.trimToSize()
                list
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(entityStream: InputStream, origStream: OutputStream, bufferSize: Int): Long {
            // Neither stream is flushed or closed here, so the caller owns both. The return value
            // is the total number of bytes written: 10000 bytes through a 4096-byte buffer take
            // reads of 4096, 4096 and 1808 and return 10000.
            val buffer = ByteArray(bufferSize)
            var length = entityStream.read(buffer)
            var count: Long = 0
            while (length >= 0) {
                origStream.write(buffer, 0, length)
                count += length
                length = entityStream.read(buffer)
            }
            return count
        }

        @JvmStatic
        val Response.contentLength: Long
            get() {
                // A missing header and a value that does not parse as a Long, such as "abc", both
                // give -1.
                val value = header("Content-Length")
                if (value != null) {
                    try {
                        return value.toLong()
                    } catch (e: NumberFormatException) {
                    }
                }
                return -1L
            }

        @JvmStatic
        fun resolveDownloadFile(
            resp: Response,
            rootDDoc: DocumentFile,
            downloadUrl: String,
            mimeType: String?,
            defaultExt: String?
        ): String {
            // headers() returns every Content-Disposition value in order and an empty list when
            // there is none, in which case the loop is skipped.
            val headers = resp.headers("Content-Disposition")
            var aliasName: String? = null
            // The first Content-Disposition header that yields a name wins. Without one, the name
            // is guessed from the URL and MIME type, with defaultExt for a generic name.
            for (header in headers) {
                aliasName = ContentDisposition.getAliasName(header)
                if (aliasName != null) {
                    return DocumentNames.resolveName(rootDDoc, aliasName)
                }
            }
            return ContentDisposition.buildFileName(
                rootDDoc,
                downloadUrl,
                null,
                mimeType,
                defaultExt,
            )
        }

        @JvmStatic
        fun getMimeType(resp: Response): String {
            val type = resp.header("Content-Type")
            return if (type.isNullOrEmpty()) {
                "application/octet-stream"
            } else {
                // Parameters after the first ';' are dropped, so "text/html; charset=utf-8" gives
                // "text/html". The result keeps its case and is not trimmed.
                val pos = type.indexOf(';')
                if (pos > -1) type.substring(0, pos) else type
            }
        }

        /**
         * Compares exactly and with case, so a missing header, "none" and "Bytes" all give false.
         */
        @JvmStatic
        val Response.acceptsByteRanges: Boolean
            get() = header("Accept-Ranges") == "bytes"

        /**
         * 格式化错误消息
         */
        @JvmStatic
        fun formatMessage(template: String, vararg args: Any?): String {
            // The vararg array is cast so that each argument can be replaced in place by its
            // string form before formatting.
            @Suppress("UNCHECKED_CAST")
            val values = args as Array<Any?>
            // 转换参数为字符串
            for (i in values.indices) {
                val arg = values[i]
                values[i] = when (arg) {
                    null -> "null"
                    else -> {
                        // A toString() that throws does not stop formatting: the error is logged
                        // and the argument becomes "<ClassName@hexhash threw ExceptionClass>".
                        try {
                            arg.toString()
                        } catch (e: Exception) {
                            val objectToString = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                            val logger = Logger.getLogger("com.google.common.base.Strings")
                            val level = Level.WARNING
                            val msg = "Exception during lenientFormat for $objectToString"
                            logger.log(level, msg, e)
                            "<$objectToString threw ${e.javaClass.name}>"
                        }
                    }
                }
            }

            // The initial capacity allows 16 characters per argument on top of the template
            // length.
            val builder = StringBuilder(template.length + values.size * 16)
            var templateStart = 0
            var i = 0
            // Each "%s" is filled with the next argument in order. With fewer arguments than
            // placeholders, the leftover "%s" stays in the text, so "%s-%s" with ("x") gives
            // "x-%s".
            while (i < values.size) {
                val placeholderStart = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) break

                builder.append(template, templateStart, placeholderStart)
                builder.append(values[i])
                templateStart = placeholderStart + 2
                i++
            }
            builder.append(template, templateStart, template.length)

            // 处理额外的参数
            if (i < values.size) {
                builder.append(" [").append(values[i])
                i++
                while (i < values.size) {
                    builder.append(", ").append(values[i])
                    i++
                }
                builder.append(']')
            }

            return builder.toString()
        }

        /**
         * 创建预期大小的HashMap
         */
        @JvmStatic
        fun <K, V> newHashMapWithExpectedSize(expectedSize: Int): HashMap<K, V> {
            // The capacity comes from hashMapCapacity, so it adds headroom over the entry count
            // for HashMap's default load factor of 0.75.
            return HashMap(hashMapCapacity(expectedSize))
        }

        @JvmStatic
        fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")

        /**
         * 计算大于等于n的最小2的幂
         */
        @JvmStatic
        fun nextPowerOfTwo(n: Int): Int {
            // Takes the bit length of n - 1 and shifts 1 by it: n = 5 gives 4, which has 29
            // leading zeros, and 32 - 29 = 3 gives 8. n = 8 gives 7, which also yields 8, and n =
            // 1 gives 1.
            return 1 shl (32 - Integer.numberOfLeadingZeros(n - 1))
        }

        /**
         * 创建一个包含单个元素的只读集合
         * 等价于 Collections.singleton() 但返回 Set 类型
         */
        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> =
            Collections.singleton(element)

        /**
         * 创建一个包含给定元素的只读集合
         */
        @JvmStatic
        fun <T> setOfValues(vararg elements: T): Set<T> =
            if (elements.isNotEmpty()) elements.toSet() else emptySet()

        /**
         * Signed bytes above -65 are 0x00 to 0x7F and 0xC0 to 0xFF, which is every byte outside
         * the UTF-8 continuation range 0x80 to 0xBF, stored as -128 to -65.
         */
        @JvmStatic
        fun Byte.isUtf8StartByte(): Boolean = this > -65

        /**
         * 当可空元素不为null时，将其添加到集合中
         */
        @JvmStatic
        fun <T> MutableCollection<T>.addIfNotNull(element: T?) {
            if (element != null) {
                add(element)
            }
        }

        // 预期元素数小于3时固定为3, 否则为 expectedSize + expectedSize / 3 + 1
        @JvmStatic
        fun hashMapCapacity(expectedSize: Int): Int {
            // Examples: 12 gives 12 / 3 + 12 + 1 = 17, while 2, 0 and any negative size give 3.
            // The division is integer division, so 13 gives 4 + 13 + 1 = 18.
            return if (expectedSize >= 3) expectedSize / 3 + expectedSize + 1 else 3
        }
    }
}
