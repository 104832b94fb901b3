/*
 * Declares a single check of whether two vertex sets are equivalent.
 */
package app.graph

interface GraphEquivalence {
    fun equivalent(a: VertexSet, b: VertexSet): Boolean
}
