/*
 * Tests that Graph derives its nodes, edges and successors from a successor map, and that the
 * enum-set operators leave their operand unchanged.
 */
package datastructures

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class GraphTest {
    @Test
    fun nodesEdgesAndSuccessors() {
        // Nodes 3 and 4 appear only as targets, yet still belong to allNodes; succs of a node with
        // no entry, such as 4, is an empty set.
        val graph = Graph(mapOf(1 to setOf(2, 3), 2 to setOf(3, 4)))
        assertEquals(setOf(1, 2, 3, 4), graph.allNodes)
        assertEquals(setOf(1 to 2, 1 to 3, 2 to 3, 2 to 4), graph.allEdges)
        assertEquals(setOf(3, 4), graph.succs(2))
        assertEquals(emptySet(), graph.succs(4))
    }

    private enum class Color { RED, GREEN, BLUE }

    @Test
    fun enumSetOperatorsReturnNewSets() {
        val set = enumSetOf(Color.RED)
        assertEquals(setOf(Color.RED, Color.GREEN), (set + Color.GREEN).toSet())
        assertEquals(setOf(Color.RED, Color.GREEN, Color.BLUE), (set + listOf(Color.GREEN, Color.BLUE)).toSet())
        assertEquals(emptySet(), (set - Color.RED).toSet())
        assertEquals(setOf(Color.GREEN), (enumSetOf(Color.RED, Color.GREEN, Color.BLUE) - listOf(Color.RED, Color.BLUE)).toSet())
        // None of the + and - calls above changed set, which still holds only RED.
        assertEquals(setOf(Color.RED), set.toSet())
        assertTrue(set.containsAny(listOf(Color.BLUE, Color.RED)))
        assertFalse(set.containsAny(listOf(Color.BLUE, Color.GREEN)))
    }
}
