/*
 * Wraps a node type name in double quotes, so name becomes "name".
 */
package diagnostics

internal object GraphProfilerWriteProfileNodeTypesClosure : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
