package diagnostics

internal object GraphProfilerWriteProfileEdgeTypesClosure2 : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
