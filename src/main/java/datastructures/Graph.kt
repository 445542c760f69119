package datastructures

public open class Graph<T>(
        private val relation: Map<T, Set<T>>
) {
    /**
     * Shares the other graph's relation map rather than copying it.
     */
    public constructor(graph: Graph<T>) : this(graph.relation)

    /** Sources of the relation together with every node they point to. */
    public open val allNodes: Set<T>
        get() {
            val set: MutableSet<T> = LinkedHashSet()
            set.addAll(relation.keys)
            // Successors are added too, so nodes reached only as targets appear; keys come first
            // in iteration order.
            relation.keys.forEach { set.addAll(relation.getImage(it)) }
            return set
        }

    public open val allEdges: Set<Pair<T, T>>
        get() = relation.getPairs()

    /**
     * A node without an entry gets an empty set, not null.
     */
    public fun succs(node: T): Set<T> = relation.getImage(node)
}

/** The set that [k] maps to, empty when [k] has no entry. */
private fun <T> Map<T, Set<T>>.getImage(k: T): Set<T> = this[k].orEmpty()

/** Every (key, successor) pair of the relation. */
private fun <T> Map<T, Set<T>>.getPairs(): Set<Pair<T, T>> =
        flatMapTo(LinkedHashSet()) { (k, succs) -> succs.map { k to it } }
