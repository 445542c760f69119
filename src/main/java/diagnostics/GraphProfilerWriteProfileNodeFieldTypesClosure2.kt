package diagnostics

internal object GraphProfilerWriteProfileNodeFieldTypesClosure2 : (String) -> CharSequence {
  override fun invoke(it: String): CharSequence = "\"" + it + "\""
}
