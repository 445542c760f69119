package spec.cvlast.abi

/** The layout of a value in an ABI buffer, whose leaves are encoded as [T]. */
sealed class DataLayout<out T> {
    /** One value, encoded as [encoding]. */
    data class Terminal<T>(val encoding: T) : DataLayout<T>()

    /** A scope opened around [layout]: offsets within it count from the scope's start. */
    data class OpenScope<T>(val layout: DataLayout<T>) : DataLayout<T>()
}
