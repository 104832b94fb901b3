/*
 * VertexSet extends Vertex, so a set fits wherever one vertex is accepted.
 */
package app.graph

interface VertexSet : Vertex
