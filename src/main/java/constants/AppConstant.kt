package constants

import android.os.Environment
import app.browser.model.BaseRecord

/**
 * Paths, preference keys and the lists handed to the image and video pagers. A pager reads its
 * list from here and only the start index travels in the intent as "pos".
 */
object AppConstant {
    private val storageRoot: String = Environment.getExternalStorageDirectory().absolutePath

    /** WhatsApp's media folder (Android 11 and later), without a trailing slash. */
    @JvmField
    val MEDIA_PATH: String = "$storageRoot/Android/media/com.whatsapp/WhatsApp/Media"

    /** WhatsApp's media folder, with a trailing slash, so a folder name can be appended. */
    @JvmField
    val WHATSAPP_BASE_PATH: String = "$MEDIA_PATH/"

    /** The media folder used before Android 11, with a trailing slash. */
    @JvmField
    val WHATSAPP_FALLBACK_PATH: String = "$storageRoot/WhatsApp/Media/"

    /** The folder of the documents received in WhatsApp. */
    @JvmField
    val DOCUMENTS_WHATSAPP_MEDIA: String = "$MEDIA_PATH/WhatsApp Documents"

    /** The status folder watched for new statuses. */
    @JvmField
    val TARGET_IMAGE_PATH: String = "$MEDIA_PATH/.Statuses"

    const val STATUS_COUNT_KEY = "STATUS_COUNT"
    const val LastWhatsappFetchTime = "LastWhatsappFetchTime"
    const val LastWhatsappFetchCount = "LastWhatsappFetchCount"

    /** The images shown by ImagePagerActivity. */
    @JvmStatic
    var images: List<BaseRecord?> = ArrayList()

    /** The videos shown by VideoPagerActivity. */
    @JvmStatic
    var videoList: List<BaseRecord?> = ArrayList()
}
