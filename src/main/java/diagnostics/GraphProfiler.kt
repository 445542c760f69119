package diagnostics

import java.io.BufferedWriter
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonPrimitive

/**
 * Writes a graph as a Chromium heap snapshot (`.heapsnapshot`), which the Memory panel of Chrome's DevTools loads.
 */
object GraphProfiler {
    sealed class Node {
        abstract val edges: List<Edge>

        /** The synthetic "(GC roots)" node, whose edges lead to the profiled graph. */
        class Root(override val edges: List<Edge>) : Node()

        /**
         * A node of the profiled graph. Nodes reached through equal [value]s are one node; the [edges] of the first
         * one reached are asked for once.
         */
        class Value(val value: Any, val name: String, val selfSize: Long, edges: () -> List<Edge>) : Node() {
            // Lazy, so each node's edges are built once and all three passes see the same list.
            override val edges by lazy(edges)
        }
    }

    sealed class Edge {
        abstract val node: Node

        data class Element(val index: Int, override val node: Node) : Edge()
    }

    /**
     * Six fields per node: an edge's to_node is the target node's id times this size.
     */
    private val NODE_FIELDS = listOf("type", "name", "id", "self_size", "edge_count", "trace_node_id")
    private val NODE_TYPES = listOf(
        "hidden", "array", "string", "object", "code", "closure", "regexp", "number", "native", "synthetic",
        "concatenated string", "sliced string", "symbol", "bigint",
    )
    /**
     * Types of name through trace_node_id; the type field's own type is the NODE_TYPES list.
     */
    private val NODE_FIELD_TYPES = listOf("string", "number", "number", "number", "number")
    private val EDGE_FIELDS = listOf("type", "name_or_index", "to_node")
    private val EDGE_TYPES = listOf("context", "element", "property", "internal", "hidden", "shortcut", "weak")
    private val EDGE_FIELD_TYPES = listOf("string_or_number", "node")

    /**
     * Value nodes merge by equals on their value; the root is keyed by the node itself.
     */
    private val Node.key: Any get() = if (this is Node.Value) value else this

    fun writeProfile(out: BufferedWriter, roots: List<Node>) {
        val gcRoots = Node.Root(roots.mapIndexed(GraphProfilerWriteProfileGcRootsClosure))
        // The passes mutate these through the read-only views that their closures hand on.
        val nodeIds = HashMap<Any, Long>()
        val nodeCount = AtomicReference<Long?>(0L)
        val edgeCount = AtomicReference<Long?>(0L)
        val written = HashSet<Any>()
        val strings = HashMap<Any, Int>()
        // The counts must be known up front, because node_count and edge_count come before the
        // arrays.
        runBlocking(block = GraphProfilerWriteProfileCountClosure(gcRoots, nodeIds, nodeCount, edgeCount))

        out.write("{\"snapshot\":{\"meta\":{")
        out.write("\"node_fields\":[" + NODE_FIELDS.joinToString(",", transform = GraphProfilerWriteProfileNodeFieldsClosure) + "],")
        out.write("\"node_types\":[[" + NODE_TYPES.joinToString(",", transform = GraphProfilerWriteProfileNodeTypesClosure) + "]," +
            NODE_FIELD_TYPES.joinToString(",", transform = GraphProfilerWriteProfileNodeFieldTypesClosure) + "],")
        out.write("\"edge_fields\":[" + EDGE_FIELDS.joinToString(",", transform = GraphProfilerWriteProfileEdgeFieldsClosure) + "],")
        out.write("\"edge_types\":[[" + EDGE_TYPES.joinToString(",", transform = GraphProfilerWriteProfileEdgeTypesClosure) + "]," +
            EDGE_FIELD_TYPES.joinToString(",", transform = GraphProfilerWriteProfileEdgeFieldTypesClosure) + "]},")
        out.write("\"node_count\":${nodeCount.get()},\"edge_count\":${edgeCount.get()}},\n\"nodes\":[")
        runBlocking(block = GraphProfilerWriteProfileWriteNodeClosure(gcRoots, written, nodeIds, out, strings))
        out.write("],\n\"edges\":[")
        // The edge pass visits the same nodes again, in the same order.
        written.clear()
        runBlocking(block = GraphProfilerWriteProfileWriteEdgesClosure(gcRoots, written, nodeIds, out, strings))
        out.write("],\n\"strings\":[")
        // The strings array is read by position, so each name must land at the index given to it
        // in writeProfileWriteNode.
        out.write(strings.toList().sortedWith(GraphProfilerWriteProfileInlinedSortedByClosure())
            .joinToString(",\n") { JsonPrimitive(it.first.toString()).toString() })
        out.write("]}\n")
        out.flush()
    }

    /** Gives [node] and every node it reaches an id, their order in the nodes array, and counts them and their edges. */
    internal fun writeProfileCount(
        nodeIds: Map<Any, Long>, nodeCount: AtomicReference<Long?>, edgeCount: AtomicReference<Long?>, node: Node,
    ) {
        if (node.key in nodeIds) return
        (nodeIds as MutableMap<Any, Long>)[node.key] = nodeCount.get()!!
        nodeCount.set(nodeCount.get()!! + 1)
        // Edges are counted once per node, matching the edges that are written once per node.
        edgeCount.set(edgeCount.get()!! + node.edges.size)
        node.edges.forEach { writeProfileCount(nodeIds, nodeCount, edgeCount, it.node) }
    }

    /** Writes [node] and then the nodes it reaches, in the order of [writeProfileCount], each once. */
    internal fun writeProfileWriteNode(
        written: Set<Any>, nodeIds: Map<Any, Long>, out: BufferedWriter, strings: Map<Any, Int>, node: Node, first: Boolean,
    ) {
        if (!(written as MutableSet<Any>).add(node.key)) return
        val (type, name, selfSize) = when (node) {
            is Node.Root -> Triple(NODE_TYPES.indexOf("synthetic"), "(GC roots)", 0L)
            is Node.Value -> Triple(NODE_TYPES.indexOf("object"), node.name, node.selfSize)
        }
        // A new name gets the next free index: the first one, "(GC roots)", gets 0.
        val nameIndex = (strings as MutableMap<Any, Int>).getOrPut(name) { strings.size }
        if (!first) out.write(",\n")
        out.write("$type,$nameIndex,${nodeIds.getValue(node.key)},$selfSize,${node.edges.size},0")
        node.edges.forEach { writeProfileWriteNode(written, nodeIds, out, strings, it.node, false) }
    }

    /** Writes the edges of [node] and then those of the nodes it reaches, in the order of the nodes array. */
    internal fun writeProfileWriteEdges(
        written: Set<Any>, nodeIds: Map<Any, Long>, out: BufferedWriter, strings: Map<Any, Int>, node: Node, first: Boolean,
    ) {
        if (!(written as MutableSet<Any>).add(node.key)) return
        node.edges.forEachIndexed { i, edge ->
            if (!first || i > 0) out.write(",\n")
            when (edge) {
                is Edge.Element -> out.write("${EDGE_TYPES.indexOf("element")},${edge.index},")
            }
            out.write("${nodeIds.getValue(edge.node.key) * NODE_FIELDS.size}")
        }
        node.edges.forEach { writeProfileWriteEdges(written, nodeIds, out, strings, it.node, false) }
    }
}
