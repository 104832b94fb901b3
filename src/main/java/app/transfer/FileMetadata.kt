package app.transfer

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.webkit.CookieManager
import androidx.documentfile.provider.DocumentFile
import app.net.util.HttpUtils
import app.net.util.HttpUtils.Companion.acceptsByteRanges
import app.net.util.HttpUtils.Companion.addCookieHeader
import app.net.util.HttpUtils.Companion.addRefererHeader
import app.net.util.HttpUtils.Companion.addUserAgentHeader
import app.net.util.HttpUtils.Companion.contentLength
import download.ContentDisposition
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

@SuppressLint("ParcelCreator")
class FileMetadata(
    val name: String,
    val mineType: String,
    val contentLength: Long,
    val supportsRanges: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(mineType)
        out.writeLong(contentLength)
        out.writeInt(if (supportsRanges) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<FileMetadata> {
        /**
         * Reads name, type, length and range support with a HEAD request for http urls;
         * otherwise, or when that fails, derives the name from the url.
         */
        fun resolve(
            context: Context,
            client: OkHttpClient,
            root: DocumentFile,
            url: String,
            request: RequestOptions,
            name: String?
        ): FileMetadata {
            // The prefix also matches "https". Other schemes skip the network and use the
            // url-based result.
            if (url.startsWith("http")) {
                try {
                    val builder = Request.Builder()
                        .url(url).head()
                    // Cookies stored by WebView for this url are added first, then the referrer
                    // from the request (kept in its cookie field).
                    builder.addCookieHeader(CookieManager.getInstance().getCookie(url))
                    builder.addRefererHeader(request.cookie)
                    builder.addUserAgentHeader(context, request.userAgent)
                    // A derived client with a one-second connect timeout. The other settings of
                    // the client stay unchanged.
                    val response = client.newBuilder()
                        .connectTimeout(1, TimeUnit.SECONDS)
                        .build()
                        .newCall(builder.build())
                        .execute()
                    // Only the headers are read; a HEAD answer has no body to keep open.
                    response.close()
                    // An error answer says nothing about the file: the url-based result is used.
                    if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")

                    // An empty MIME type becomes the generic binary type.
                    val mimeType = HttpUtils.getMimeType(response).let {
                        if (it.isEmpty())
                            "application/octet-stream"
                        else it
                    }

                    // An explicit name always takes precedence over one derived from the response.
                    val filename = name ?: HttpUtils.resolveDownloadFile(
                        response,
                        root,
                        url,
                        mimeType,
                        request.fileName
                    )

                    return FileMetadata(
                        name = filename,
                        mineType = mimeType,

                        contentLength = response.contentLength,
                        supportsRanges = response.acceptsByteRanges
                    )
                } catch (e: Exception) {
                    // falls through to the url-based result
                }
            }
            // Fallback result: the length is -1 (unknown), the type is generic, and range support
            // is false. An explicit name still takes precedence.
            return FileMetadata(
                name ?: ContentDisposition.buildFileName(
                    root, url, null, null, request.fileName
                ), "application/octet-stream", -1L, false
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<FileMetadata?>(size)
        /**
         * The name and type must be non-null. The reads follow the write order: name, type,
         * length, range flag.
         */
        override fun createFromParcel(parcel: Parcel) = FileMetadata(
            name = requireNotNull(parcel.readString()),
            mineType = requireNotNull(parcel.readString()),
            contentLength = parcel.readLong(),
            supportsRanges = parcel.readInt() != 0
        )
    }
}
