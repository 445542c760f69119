/*
 * Wraps a node field name in double quotes, so name becomes "name".
 */
package diagnostics

internal object GraphProfilerWriteProfileNodeFieldsClosure : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
