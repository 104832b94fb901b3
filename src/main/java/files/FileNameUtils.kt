package files

/**
 * File names typed in the "save as" dialogs.
 */
object FileNameUtils {
    /** The name followed by the extension, which carries its own leading dot (".pdf"). */
    @JvmStatic
    fun buildFileName(name: String, extension: String): String = name + extension
}
