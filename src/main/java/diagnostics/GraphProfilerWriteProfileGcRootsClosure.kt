package diagnostics

/**
 * Turns a position and a node into an Edge.Element holding both, so index 2 gives Element(2,
 * node).
 */
internal object GraphProfilerWriteProfileGcRootsClosure : (Int, GraphProfiler.Node) -> GraphProfiler.Edge.Element {
  override fun invoke(index: Int, it: GraphProfiler.Node): GraphProfiler.Edge.Element {
    return GraphProfiler.Edge.Element(index, it)
  }
}
