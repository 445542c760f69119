/*
 * Quotes each node field type name for the node_types entry of the snapshot meta JSON.
 */
package diagnostics

internal object GraphProfilerWriteProfileNodeFieldTypesClosure : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
