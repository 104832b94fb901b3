package app.browser.model

/**
 * One file in a mixed media list (the WhatsApp tabs, the pickers' selection). type picks the row
 * kind: 0 image, 1 video, 2 document, 3 audio. selected is the row's check state.
 */
data class FileItem(
    var path: String,
    var name: String,
    var size: Long = 0L,
    var type: Int = 0,
    var selected: Boolean = false,
    var mimeType: String = ""
)
