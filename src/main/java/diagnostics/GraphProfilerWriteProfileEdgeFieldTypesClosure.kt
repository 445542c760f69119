/*
 * Wraps each edge field type name in double quotes so joinToString can build the meta JSON array.
 */
package diagnostics

internal object GraphProfilerWriteProfileEdgeFieldTypesClosure : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
