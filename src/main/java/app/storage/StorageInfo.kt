/*
 * Holds one storage volume's primary and removable flags, lookup id and root path.
 */
package app.storage

data class StorageInfo(
    val isPrimary: Boolean,
    val isRemovable: Boolean,
    val uuid: String,
    val path: String
)
