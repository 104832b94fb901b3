package app.net

/**
 * data can be null with any status, and nothing ties the two together.
 */
data class Resource<out T>(val status: Status, val data: T?)
