/*
 * Walks the keys of an ArrayHashTable along the orderNext/orderPrev links, using slot 0 as the
 * sentinel: orderNext(0) is the first key and a link to 0 ends the walk. remove has to find the
 * key again through its hash bucket, because unlinking from the singly linked bucket chain needs
 * the predecessor. It then frees the slot onto the free list at bucketNext(0) and splices the slot
 * out of the order list. The two branches differ only in clearing values.
 */
package datastructures.arrayhashtable

class ArrayHashTableOrderedKeyIterator(private val table: ArrayHashTable) : MutableIterator<Any?> {
    var current = 0
    var removed = false
    var currentMutationCount = table.mutationCount

    override fun hasNext() = table.orderNext(current) != 0

    override fun next(): Any? {
        check(table.mutationCount == currentMutationCount) { "Table was modified during iteration " }
        check(table.container.hashTable === table) { "Table was rehashed during iteration " }
        // After remove, orderNext(current) is still valid, because splicing changes only the
        // neighbours' links and not current's own.
        val nextKey = table.orderNext(current)
        if (nextKey == 0)
            throw NoSuchElementException("No more elements")

        current = nextKey
        removed = false // mark that we have moved since remove
        return table.keys[current]
    }

    override fun remove() {
        check(!removed) { "Already removed this element" }
        check(current != 0) { "remove() called before next()" }
        check(table.mutationCount == currentMutationCount) { "Table was modified during iteration " }

        table.apply {
            if (!container.hasValues) {
                val key = keys[current]
                // A null key is hashed as 0.
                val hash = key?.hashCode() ?: 0
                val at = hashToBucket(hash)
                val bloom = blooms[at]
                // Skips the scan when the hash has a bit missing from the bucket's bloom mask. For
                // example, hash 0b0101 with bloom 0b0111 gives 0b0111, equal to bloom, so the
                // chain is searched.
                if (hash or bloom == bloom) {
                    // Bucket predecessor, 0 while i is the chain head.
                    var prev = 0
                    var i = bucketStart(at)
                    while (i != 0) {
                        // Matches by equality, so the first equal key in the chain is the one
                        // removed.
                        if (keys[i] == key) {
                            val next = bucketNext(i)
                            mutationCount++
                            keys[i] = null // so it can be gc'ed
                            if (prev == 0) setBucketStart(at, next)
                            else setBucketNext(prev, next)
                            // Pushes the freed slot onto the free list whose head is kept in
                            // bucketNext(0).
                            setBucketNext(i, bucketNext(0))
                            setBucketNext(0, i)
                            count--

                            val p = orderPrev(i)
                            val n = orderNext(i)
                            setOrderNext(p, n)
                            setOrderPrev(n, p)
                            break
                        }

                        prev = i
                        i = bucketNext(i)
                    }
                }
            } else {
                // Same unlinking as the keys-only branch, plus clearing values[i].
                val key = keys[current]
                val hash = key?.hashCode() ?: 0
                val at = hashToBucket(hash)
                val bloom = blooms[at]
                if (hash or bloom == bloom) {
                    var prev = 0
                    var i = bucketStart(at)
                    while (i != 0) {
                        if (keys[i] == key) {
                            val next = bucketNext(i)
                            mutationCount++
                            keys[i] = null // so it can be gc'ed
                            if (prev == 0) setBucketStart(at, next)
                            else setBucketNext(prev, next)
                            setBucketNext(i, bucketNext(0))
                            setBucketNext(0, i)
                            count--

                            val p = orderPrev(i)
                            val n = orderNext(i)
                            setOrderNext(p, n)
                            setOrderPrev(n, p)

                            // clear the value to allow gc
                            values[i] = null
                            break
                        }

                        prev = i
                        i = bucketNext(i)
                    }
                }
            }
        }
        removed = true
        // Resynced so later calls accept this iterator's own change.
        currentMutationCount = table.mutationCount
    }
}
