/*
 * Wraps a counting pass as a suspend function of a coroutine scope: invoking it hands the stored
 * node id map, both nullable count holders and the GC roots to GraphProfiler.writeProfileCount.
 */
package diagnostics

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope

// Counts the nodes and edges reachable from the GC roots.
internal class GraphProfilerWriteProfileCountClosure(
  private val gcRoots: GraphProfiler.Node.Root,
  private val nodeIds: Map<Any, Long>,
  private val nodeCount: AtomicReference<Long?>,
  private val edgeCount: AtomicReference<Long?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // The roots come last here, not first as in the constructor.
    GraphProfiler.writeProfileCount(nodeIds, nodeCount, edgeCount, gcRoots)
  }
}
