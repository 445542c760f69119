/*
 * Builds EnumSet wrappers around a fresh java.util.EnumSet; reified T supplies the enum class that
 * noneOf needs, so even the empty overload works without elements.
 */
@file:JvmName("EnumSetKt")

package datastructures

inline fun <reified T : Enum<T>> enumSetOf(): EnumSet<T> {
    return EnumSet(java.util.EnumSet.noneOf(T::class.java))
}

inline fun <reified T : Enum<T>> enumSetOf(vararg elements: T): EnumSet<T> {
    val s = java.util.EnumSet.noneOf(T::class.java)
    s.addAll(elements)
    return EnumSet(s)
}

inline fun <reified T : Enum<T>> enumSetOf(elements: Collection<T>): EnumSet<T> {
    val s = java.util.EnumSet.noneOf(T::class.java)
    s.addAll(elements)
    return EnumSet(s)
}
