package diagnostics

import kotlin.comparisons.compareValues

/**
 * Orders pairs only by their Int second value, so (x, 3) sorts before (y, 5).
 */
class GraphProfilerWriteProfileInlinedSortedByClosure : Comparator<Pair<*, Int>> {
  override fun compare(a: Pair<*, Int>, b: Pair<*, Int>): Int {
    return compareValues(a.second, b.second)
  }
}
