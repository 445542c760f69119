/*
 * Tests ArrayHashTableContainer across its hasValues and keepsOrder flags. It covers growth with
 * many keys and a null key, removal through the key iterator, and the exceptions an iterator
 * throws when misused or when the table changes under it.
 */
package datastructures.arrayhashtable

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNotSame

class ArrayHashTableTest {
    /**
     * Stores "v" plus the key under each key in order, so expected values can be rebuilt from the
     * keys alone.
     */
    private fun filled(hasValues: Boolean, keepsOrder: Boolean, keys: Iterable<Any?>) =
        ArrayHashTableContainer(hasValues, keepsOrder).apply { keys.forEach { put(it, "v$it") } }

    private fun ArrayHashTableContainer.keys() = keyIterator().asSequence().toList()

    @Test
    fun growsAndIteratesEveryKey() {
        // One hundred multiples of 7919 plus null, enough to force growth and to check that a null
        // key is stored.
        val keys = (0 until 100).map { it * 7919 } + null
        val ordered = ArrayHashTableContainer(hasValues = true, keepsOrder = true)
        val first = ordered.hashTable
        keys.forEach { ordered.put(it, "v$it") }
        // Growth is visible as a new hashTable object replacing the one captured before any put.
        assertNotSame(first, ordered.hashTable)
        // With keepsOrder, keys come back in insertion order, null last.
        assertEquals(keys, ordered.keys())
        assertEquals("v7919", ordered[7919])
        assertEquals(keys.toSet(), filled(false, false, keys).keys().toSet())
    }

    @Test
    fun removesEveryOtherKeyWhileIterating() {
        for (hasValues in listOf(true, false)) for (keepsOrder in listOf(true, false)) {
            val keys = (0 until 40).toList()
            val table = filled(hasValues, keepsOrder, keys)
            val it = table.keyIterator()
            var i = 0
            while (it.hasNext()) {
                it.next()
                // Removes every even-indexed key, here 0, 2, 4 and so on, leaving the 20 odd keys;
                // count must drop with each remove.
                if (i++ % 2 == 0) it.remove()
            }
            val left = table.keys()
            assertEquals(20, left.size)
            assertEquals(20, table.hashTable.count)
            if (keepsOrder) assertEquals(keys.filter { it % 2 == 1 }, left)
            // Without values, a lookup gives null even for a key still present.
            left.forEach { assertEquals(if (hasValues) "v$it" else null, table[it]) }
            keys.filter { it !in left }.forEach { assertEquals(false, it in table) }
            table.put(100, "v100")
            assertEquals(true, 100 in table)
        }
    }

    @Test
    fun iteratorsCheckTheirUse() {
        for (keepsOrder in listOf(true, false)) {
            val table = filled(true, keepsOrder, 0 until 5)
            val it = table.keyIterator()
            assertFailsWith<IllegalStateException> { it.remove() }
            it.next()
            it.remove()
            assertFailsWith<IllegalStateException> { it.remove() }
            table.put(10, "v10")
            assertFailsWith<IllegalStateException> { it.next() }.also { assertEquals("Table was modified during iteration ", it.message) }

            val full = filled(true, keepsOrder, 0 until 8)
            val open = full.keyIterator()
            full.put(8, "v8")
            // A ninth key rehashes a table of eight, which an open iterator reports with a message
            // distinct from a plain modification.
            assertFailsWith<IllegalStateException> { open.next() }.also { assertEquals("Table was rehashed during iteration ", it.message) }

            val all = table.keyIterator()
            while (all.hasNext()) all.next()
            assertFailsWith<NoSuchElementException> { all.next() }
        }
    }
}
