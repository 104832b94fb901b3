package app.net

/**
 * data can be null with any status, and nothing ties the two together. message is only filled
 * by callers that have one; status and data are fields for the Java observers.
 */
data class Resource<out T>(@JvmField val status: Status, @JvmField val data: T?, val message: String?) {

    companion object {
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
