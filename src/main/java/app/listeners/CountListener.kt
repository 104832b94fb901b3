package app.listeners

/** Receives a number of files once it is counted (StorageHelper), on the main thread. */
interface CountListener {
    fun onCountChanged(count: Int)
}
