/*
 * Wraps an edge field name in double quotes, so name becomes "name".
 */
package diagnostics

internal object GraphProfilerWriteProfileEdgeFieldsClosure : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
