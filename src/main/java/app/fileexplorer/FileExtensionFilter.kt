/*
 * Filters directory listings for the owning navigator. Readable directories always pass. Other
 * files pass only when their lower-cased name ends with an entry of extensions.
 */
package app.fileexplorer

import java.io.File
import java.io.FileFilter
import java.util.Locale

class FileExtensionFilter : FileFilter
{

    val owner: FileNavigator
    val extensions = arrayOf("")
    constructor(owner: FileNavigator)
    {
        this.owner = owner
    }
    override fun accept(file: File): Boolean
    {
        // An unreadable directory falls through to the extension check like a plain file.
        if (file.isDirectory && file.canRead())
        {
            return true
        }

        // other files pass when their lower-cased name ends with one of the extensions
        val name = file.name.lowercase(Locale.getDefault())
        for (extension in extensions)
        {
            if (name.endsWith(extension))
            {
                return true
            }
        }
        return false
    }
}
