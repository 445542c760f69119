package diagnostics

internal object GraphProfilerWriteProfileNodeTypesClosure2 : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
