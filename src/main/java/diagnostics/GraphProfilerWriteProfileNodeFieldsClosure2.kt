package diagnostics

internal object GraphProfilerWriteProfileNodeFieldsClosure2 : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
