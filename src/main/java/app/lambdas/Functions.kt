/*
 * Shared, stateless lambda constants for callers needing a fixed predicate, mapping, or do-nothing
 * callback with one to three arguments.
 */
package app.lambdas

object Functions {
    @JvmField val ALWAYS_TRUE: (Any?) -> Boolean = { true }
    @JvmField val IDENTITY: (Any?) -> Any? = { it }
    @JvmField val NULL: (Any?) -> Any? = { null }
    @JvmField val NO_OP: (Any?) -> Unit = {}
    @JvmField val NO_OP_BIFUNCTION: (Any?, Any?) -> Unit = { _, _ -> }
    @JvmField val NO_OP_TRIFUNCTION: (Any?, Any?, Any?) -> Unit = { _, _, _ -> }
}
