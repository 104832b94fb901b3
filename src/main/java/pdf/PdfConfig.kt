package pdf

import java.io.Serializable

/**
 * What the PDF viewer opens, sent as the "PDFConfig" extra: the file's path and the open mode
 * (1 = a file on the device). Callers use either name of each field: path or filePath, mode or
 * type.
 */
class PdfConfig(
    @JvmField var path: String? = null,
    @JvmField var mode: Int = 0,
) : Serializable {
    var filePath: String?
        get() = path
        set(value) {
            path = value
        }

    var type: Int
        get() = mode
        set(value) {
            mode = value
        }
}
