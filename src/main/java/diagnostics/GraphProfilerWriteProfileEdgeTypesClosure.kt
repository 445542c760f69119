/*
 * Wraps an edge type name in double quotes, so name becomes "name".
 */
package diagnostics

internal object GraphProfilerWriteProfileEdgeTypesClosure : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
