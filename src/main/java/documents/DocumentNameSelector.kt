package documents

import androidx.documentfile.provider.DocumentFile

/**
 * Maps a document to its name.
 */
object DocumentNameSelector : (DocumentFile) -> String? {
    /**
     * A document name can be null. Callers must filter those out.
     */
    override fun invoke(file: DocumentFile): String? = file.name
}
