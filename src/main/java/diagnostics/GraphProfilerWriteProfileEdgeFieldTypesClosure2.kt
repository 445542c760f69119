package diagnostics

internal object GraphProfilerWriteProfileEdgeFieldTypesClosure2 : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
