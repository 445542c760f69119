/*
 * Wraps a java.util.EnumSet in an inline value class and exposes it as a Kotlin Collection.
 * Queries delegate straight to the wrapped set, while plus and minus clone it, change the clone
 * and wrap the result.
 */
package datastructures

/** Read-only wrapper around a [java.util.EnumSet]; the operators return modified copies. */
@JvmInline
public value class EnumSet<T : Enum<T>> @PublishedApi internal constructor(
        public val set: java.util.EnumSet<T>
) : Collection<T> {
    override fun iterator(): Iterator<T> = set.iterator()
    override fun isEmpty(): Boolean = set.isEmpty()
    public val isNotEmpty: Boolean get() = !isEmpty()
    override val size: Int get() = set.size
    override operator fun contains(element: T): Boolean = element in set
    /**
     * Returns true at the first element that is present, and false for an empty iterable.
     */
    public fun containsAny(elements: Iterable<T>): Boolean = elements.any { contains(it) }
    override fun containsAll(elements: Collection<T>): Boolean = set.containsAll(elements)
    public operator fun plus(element: T): EnumSet<T> {
        // Cloning first leaves this wrapper's set unchanged, and each operator below repeats this
        // copy-then-change step.
        val result = set.clone()
        result.add(element)
        return EnumSet(result)
    }
    public operator fun plus(elements: Iterable<T>): EnumSet<T> {
        val result = set.clone()
        result.addAll(elements)
        return EnumSet(result)
    }
    public operator fun minus(element: T): EnumSet<T> {
        val result = set.clone()
        result.remove(element)
        return EnumSet(result)
    }
    public operator fun minus(elements: Iterable<T>): EnumSet<T> {
        val result = set.clone()
        result.removeAll(elements)
        return EnumSet(result)
    }
}
