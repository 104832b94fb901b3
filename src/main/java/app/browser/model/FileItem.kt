package app.browser.model

/**
 * One file in a mixed media list (the WhatsApp tabs, the pickers' selection). type picks the row
 * kind: 0 image, 1 video, 2 document, 3 audio. selected is the row's check state.
 */
data class FileItem(
    @JvmField var path: String,
    @JvmField var name: String,
    @JvmField var size: Long = 0L,
    @JvmField var type: Int = 0,
    @JvmField var selected: Boolean = false,
    @JvmField var mimeType: String = ""
)
