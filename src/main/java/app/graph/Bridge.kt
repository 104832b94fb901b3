package app.graph

/**
 * Bridge edge.
 */
interface Bridge : Edge
