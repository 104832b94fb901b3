package app.fileexplorer

import java.io.File

class FileNavigator
{
    // Both are non-null after init but can later be set to null.
    var homeDir: File? = null
    var currentDir: File? = null

    init
    {
        // both directories start at the external storage root
        homeDir = File(StoragePaths.externalRoot)
        currentDir = File(StoragePaths.externalRoot.also {
            File(it)
        })
    }
}
