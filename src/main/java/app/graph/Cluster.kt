/*
 * Cluster is a VertexSet, hence also a Vertex, adding no members.
 */
package app.graph

interface Cluster : VertexSet
