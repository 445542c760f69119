/*
 * Walks the keys of an ArrayHashTable bucket by bucket, following index-based chains in which 0
 * means "none". next moves current along bucketStart/bucketNext, and remove unlinks current,
 * pushes its slot onto the free list headed at bucketNext(0) and sets removed so the next step
 * restarts from prev. A snapshot of mutationCount, refreshed only by this iterator's own remove,
 * makes other changes fail fast.
 */
package datastructures.arrayhashtable

class ArrayHashTableKeyIterator(private val table: ArrayHashTable) : MutableIterator<Any?> {
    var itCount = 0
    var bucket = -1
    var current = 0
    var prev: Int = 0
    /**
     * Size snapshot: remove doesn't lower it, since each removed key was already counted in
     * itCount.
     */
    val originalCount = table.count
    var removed = false
    var currentMutationCount = table.mutationCount

    override fun hasNext() = itCount < originalCount

    override fun next(): Any? {
        check(table.mutationCount == currentMutationCount) { "Table was modified during iteration " }
        check(table.container.hashTable === table) { "Table was rehashed during iteration " }
        if (itCount >= originalCount)
            throw NoSuchElementException("No more elements")

        while (true) {
            // The removed slot now sits on the free list, so the successor is read from prev, or
            // from the bucket start if current was the head.
            if (removed) {
                current = if (prev == 0) {
                    table.bucketStart(bucket)
                } else {
                    table.bucketNext(prev)
                }
                removed = false // mark that we have moved since remove
            } else if (current == 0) {
                prev = 0
                current = table.bucketStart(++bucket)
            } else {
                prev = current
                current = table.bucketNext(current)
            }
            if (current != 0) break
        }
        itCount++
        return table.keys[current]
    }

    override fun remove() {
        check(!removed) { "Already removed this element" }
        check(current != 0) { "remove() called before next()" }
        check(table.mutationCount == currentMutationCount) { "Table was modified during iteration " }

        table.apply {
            // Read before current's link is overwritten by the free-list push below.
            val next = bucketNext(current)
            mutationCount++
            keys[current] = null// so it can be gc'ed
            if (prev == 0) setBucketStart(bucket, next)
            else setBucketNext(prev, next)
            setBucketNext(current, bucketNext(0))
            setBucketNext(0, current)
            count--
            if (container.hasValues) {
                // clear the value to allow gc
                values[current] = null
            }
        }

        removed = true
        // Resynced so this iterator's own removal isn't reported as outside modification.
        currentMutationCount = table.mutationCount
    }
}
