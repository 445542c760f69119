/*
 * Wraps the edge-writing pass as a suspend function of a coroutine scope: invoking it forwards the
 * written set, node ids, writer and string table to GraphProfiler.writeProfileWriteEdges.
 */
package diagnostics

import java.io.BufferedWriter
import kotlinx.coroutines.CoroutineScope

// Writes the edges reachable from the GC roots.
internal class GraphProfilerWriteProfileWriteEdgesClosure(
  private val gcRoots: GraphProfiler.Node.Root,
  private val written: Set<Any>,
  private val nodeIds: Map<Any, Long>,
  private val out: BufferedWriter,
  private val strings: Map<Any, Int>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The roots follow the shared state, then a fixed true flag.
    GraphProfiler.writeProfileWriteEdges(written, nodeIds, out, strings, gcRoots, true)
  }
}
