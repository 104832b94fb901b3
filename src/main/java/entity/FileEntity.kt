package entity

/**
 * One file the directory watcher saw being created: its absolute path and when it was seen.
 */
class FileEntity(@JvmField var path: String, @JvmField var addedAt: Long = System.currentTimeMillis())
