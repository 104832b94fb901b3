package download

import android.webkit.URLUtil
import androidx.documentfile.provider.DocumentFile
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import storage.DocumentNames

/**
 * Download file names: the name a Content-Disposition header gives, and the name guessed from the
 * url when no header gives one.
 */
object ContentDisposition {

    private val EXTENDED = Regex("filename\\*\\s*=\\s*([^';\\s]*)'[^']*'([^;\\s]+)", RegexOption.IGNORE_CASE)
    private val QUOTED = Regex("filename\\s*=\\s*\"([^\"]*)\"", RegexOption.IGNORE_CASE)
    private val TOKEN = Regex("filename\\s*=\\s*([^;\\s\"]+)", RegexOption.IGNORE_CASE)

    /**
     * The file name in a Content-Disposition header value, or null when it names none. The
     * RFC 5987 form (filename*=UTF-8''...) wins over a plain filename=. Path parts are cut off and
     * characters that file names cannot hold become '_'.
     */
    @JvmStatic
    fun getAliasName(header: String): String? {
        val name = EXTENDED.find(header)?.let { m ->
            val charset = try {
                Charset.forName(m.groupValues[1].ifEmpty { "UTF-8" })
            } catch (e: Exception) {
                Charsets.UTF_8
            }
            percentDecode(m.groupValues[2], charset)
        } ?: QUOTED.find(header)?.groupValues?.get(1)
            ?: TOKEN.find(header)?.groupValues?.get(1)
            ?: return null
        val clean = name.substringAfterLast('/').substringAfterLast('\\')
            .replace(Regex("[\\u0000-\\u001f:*?\"<>|]"), "_").trim()
        return clean.ifEmpty { null }
    }

    /**
     * Guesses the name from the url (a data: url gives its MIME type), the header and the MIME
     * type; a generic ".bin" name takes [defaultExt] when one is given. The result is made unique
     * in [root].
     */
    @JvmStatic
    fun buildFileName(
        root: DocumentFile,
        url: String,
        contentDisposition: String?,
        mimeType: String?,
        defaultExt: String?
    ): String {
        var type = mimeType
        if (url.startsWith("data:")) {
            type = url.substring(5).substringBefore(',').substringBefore(';').ifEmpty { null }
        }
        if (type == "application/octet-stream") type = null
        var name = getAliasName(contentDisposition ?: "") ?: URLUtil.guessFileName(url, null, type)
        if (name.isEmpty()) name = "index"
        if (name.endsWith(".bin") && !defaultExt.isNullOrEmpty()) {
            name = name.substring(0, name.length - 3) + defaultExt.removePrefix(".")
        }
        return DocumentNames.resolveName(root, name)
    }

    private fun percentDecode(value: String, charset: Charset): String {
        val out = ByteArrayOutputStream()
        var i = 0
        while (i < value.length) {
            val c = value[i]
            val hex = if (c == '%' && i + 2 < value.length)
                value.substring(i + 1, i + 3).toIntOrNull(16) else null
            if (hex != null) {
                out.write(hex)
                i += 3
            } else {
                out.write(c.toString().toByteArray(charset))
                i++
            }
        }
        return String(out.toByteArray(), charset)
    }
}
