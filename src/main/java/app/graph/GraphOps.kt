/*
 * Declares operations over graph vertices, vertex sets, edges, nodes, ports and paths as an
 * interface without bodies. It inherits equivalent from GraphEquivalence, so an implementer must
 * also supply set equivalence. VertexSet and Cluster are themselves Vertex subtypes, and Bridge
 * and Link are Edge subtypes, so results of one method can be passed to many others. For example,
 * a Cluster from partitionOf fits any VertexSet or Vertex parameter, and a Bridge from bridgeOf
 * fits any Edge parameter.
 */
package app.graph

import core.Outcome

interface GraphOps : GraphEquivalence {
    fun queryOf(vertex: Vertex): Query2

    fun snapshotOf(query: Query2): Snapshot

    fun setOf(vertex: Vertex): VertexSet

    fun nodeFor(vertex: Vertex): Node

    fun unionOf(vertices: List<Vertex>): Vertex

    fun isLeaf(vertex: Vertex): Boolean

    fun expand(query: Query2): VertexSet

    fun expandQuery(query: Query2): VertexSet

    fun stateOf(set: VertexSet): Outcome.Batch

    fun nodeOf(bridge: Bridge): Node

    fun edgeFrom(vertex: Vertex): Edge

    fun portOf(edge: Edge, index: Int): Port

    fun isBridge(edge: Edge): Boolean

    fun singletonOf(vertex: Vertex): VertexSet

    fun attach(set: VertexSet, edge: Edge)

    fun reverse(vertex: Vertex): Vertex

    fun isDirected(edge: Edge): Boolean

    fun isMarked(vertex: Vertex): Boolean

    fun nodesOf(set: VertexSet): NodeCollection

    fun degreeOf(node: Node): Int

    fun edgeOf(set: VertexSet): Edge

    fun indexOfPort(port: Port): Int

    fun sizeOf(vertex: Vertex): Int

    fun connects(port: Port, edge: Edge): Boolean

    fun regionOf(set: VertexSet): Path2

    fun isActive(vertex: Vertex): Boolean

    fun hasVertex(vertex: Vertex): Boolean

    fun isDangling(node: Node): Boolean

    fun nodeIn(nodes: NodeCollection, index: Int): Node

    fun neighborsOf(set: VertexSet): Collection<Vertex>

    fun isClosed(set: VertexSet): Boolean

    fun nodeAt(set: VertexSet, index: Int): Node

    fun isVisited(edge: Edge): Boolean

    fun edgesOf(edge: Edge): Collection<Vertex>

    fun edgeWeight(edge: Edge): Int

    fun vertexAfter(vertex: Vertex): Vertex

    fun childAt(vertex: Vertex, index: Int): Node

    fun linked(a: Edge, b: Edge): Boolean

    fun vertexOf(node: Node): Vertex

    fun isLoop(edge: Edge): Boolean

    fun isSealed(vertex: Vertex): Boolean

    fun isFrontier(vertex: Vertex): Boolean

    fun closureOf(set: VertexSet): VertexSet

    fun isCyclic(set: VertexSet): Boolean

    fun indexIn(nodes: NodeCollection): Int

    fun isHeavy(edge: Edge): Boolean

    fun isEmptySet(set: VertexSet): Boolean

    fun isBlocked(edge: Edge): Boolean

    /**
     * The returned Cluster is also a VertexSet, so it can feed rootOf or closureOf directly.
     */
    fun partitionOf(set: VertexSet): Cluster

    fun isOpen(set: VertexSet): Boolean

    fun isSubregion(path: Path2): Boolean

    fun isIsolated(vertex: Vertex): Boolean

    fun rootOf(cluster: Cluster): VertexSet

    fun closureWith(set: VertexSet, flag: Boolean): VertexSet

    fun isComplete(set: VertexSet): Boolean

    fun asSet(vertex: Vertex): VertexSet

    fun isRoot(vertex: Vertex): Boolean

    fun isRegionValid(path: Path2): Boolean

    fun hasEdge(edge: Edge): Boolean

    fun regionOfPath(path: Path2): Region

    fun bridgeOf(path: Path2): Bridge

    /**
     * Accepts only a Link, an Edge subtype, while portOf takes any Edge together with an index.
     */
    fun portOfLink(link: Link): Port

    fun startOf(path: Path2): Vertex
}
