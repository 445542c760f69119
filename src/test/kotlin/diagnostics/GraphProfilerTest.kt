/*
 * Builds a small cyclic graph, writes it with GraphProfiler.writeProfile into a string and checks
 * the JSON heap snapshot: its meta counts, the flat nodes and edges arrays, and names resolved
 * through the strings table.
 */
package diagnostics

import java.io.BufferedWriter
import java.io.StringWriter
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class GraphProfilerTest {
    /**
     * A cycle a→b, a→c, b→c, c→a, which must still list each node once, as node_count shows below.
     */
    private val successors = mapOf("a" to listOf("b", "c"), "b" to listOf("c"), "c" to listOf("a"))

    /**
     * Each call makes a new Value sized 10 per name character; node(s) runs only inside the edge
     * lambda, which keeps the cyclic recursion finite.
     */
    private fun node(name: String): GraphProfiler.Node = GraphProfiler.Node.Value(name, name, 10L * name.length) {
        successors.getValue(name).mapIndexed { i, s -> GraphProfiler.Edge.Element(i, node(s)) }
    }

    @Test
    fun writesAHeapSnapshot() {
        val text = StringWriter().also { w -> BufferedWriter(w).use { GraphProfiler.writeProfile(it, listOf(node("a"))) } }.toString()
        val json = Json.parseToJsonElement(text).jsonObject
        val snapshot = json.getValue("snapshot").jsonObject
        val meta = snapshot.getValue("meta").jsonObject
        val nodeFields = meta.getValue("node_fields").jsonArray.map { it.jsonPrimitive.content }
        val edgeFields = meta.getValue("edge_fields").jsonArray.map { it.jsonPrimitive.content }
        assertEquals(listOf("type", "name_or_index", "to_node"), edgeFields)
        // The four nodes are (GC roots) plus a, b and c; the five edges are the root's one plus
        // the cycle's four.
        assertEquals(4, snapshot.getValue("node_count").jsonPrimitive.int)
        assertEquals(5, snapshot.getValue("edge_count").jsonPrimitive.int)

        val nodes = json.getValue("nodes").jsonArray.map { it.jsonPrimitive.int }
        val edges = json.getValue("edges").jsonArray.map { it.jsonPrimitive.int }
        val strings = json.getValue("strings").jsonArray.map { it.jsonPrimitive.content }
        assertEquals(4 * nodeFields.size, nodes.size)
        assertEquals(5 * edgeFields.size, edges.size)

        // Walk the nodes in order, each owning the next edge_count edges.
        val names = nodes.chunked(nodeFields.size).map { strings[it[nodeFields.indexOf("name")]] }
        assertEquals(listOf("(GC roots)", "a", "b", "c"), names)
        val targets = mutableMapOf<String, List<String>>()
        var edge = 0
        for ((i, n) in nodes.chunked(nodeFields.size).withIndex()) {
            val count = n[nodeFields.indexOf("edge_count")]
            targets[names[i]] = (edge until edge + count).map { e ->
                val offset = edges[e * 3 + 2]
                assertEquals(0, offset % nodeFields.size)
                names[offset / nodeFields.size]
            }
            edge += count
        }
        assertEquals(mapOf("(GC roots)" to listOf("a"), "a" to listOf("b", "c"), "b" to listOf("c"), "c" to listOf("a")), targets)
        // name_or_index of each edge is its place in its owner's successor list: root→a 0, a→b 0,
        // a→c 1, b→c 0, c→a 0.
        assertEquals(listOf(0, 0, 1, 0, 0), edges.chunked(3).map { it[1] })
    }
}
