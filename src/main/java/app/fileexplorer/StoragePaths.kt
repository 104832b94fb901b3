/*
 * Holds the external storage root path, read once when the object first loads.
 */
package app.fileexplorer

import android.os.Environment

object StoragePaths {
    val externalRoot: String = Environment.getExternalStorageDirectory().absolutePath
}
