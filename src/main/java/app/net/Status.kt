package app.net

/**
 * State of a [Resource]. The shipped build had this enum unboxed to ints 1, 2, 3 in this order.
 */
enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}
