package app.graph

/**
 * Graph edge.
 */
interface Link : Edge
