/*
 * An ArrayList of Node that also satisfies NodeCollection, so GraphOps methods accept it.
 */
package app.graph

import java.util.ArrayList

class NodeArrayList(capacity: Int) : ArrayList<Node>(capacity), NodeCollection
