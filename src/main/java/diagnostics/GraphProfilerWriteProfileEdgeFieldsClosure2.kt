package diagnostics

internal object GraphProfilerWriteProfileEdgeFieldsClosure2 : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
