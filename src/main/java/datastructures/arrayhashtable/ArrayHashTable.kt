package datastructures.arrayhashtable

/**
 * The arrays of one hash table of an [ArrayHashTableContainer]. Entries live in slots 1..[capacity]; slot 0 heads the
 * free list (through [bucketNext]) and the insertion order list (through [orderNext] and [orderPrev]). Each bucket
 * keeps a chain of slots, ended by 0, and a bloom word, the OR of the hashes of the keys put in it.
 */
class ArrayHashTable(val container: ArrayHashTableContainer, val capacity: Int) {
    /**
     * Slot 0 never holds a key; it heads the free list and the order list, which is why the arrays
     * have capacity + 1 slots.
     */
    val keys = arrayOfNulls<Any?>(capacity + 1)
    val values = arrayOfNulls<Any?>(if (container.hasValues) capacity + 1 else 0)
    val blooms = IntArray(capacity)
    private val bucketStarts = IntArray(capacity)
    private val bucketNexts = IntArray(capacity + 1)
    private val orderNexts = IntArray(capacity + 1)
    private val orderPrevs = IntArray(capacity + 1)

    /** Slots 1..used have been handed out at least once. */
    private var used = 0
    var count = 0
    var mutationCount = 0

    /**
     * Capacity must be a power of two for this mask. Folding in the high half: with capacity 8,
     * hash 0x10003 becomes 0x10002, and masking with 7 gives bucket 2.
     */
    fun hashToBucket(hash: Int) = (hash xor (hash ushr 16)) and (capacity - 1)

    fun bucketStart(bucket: Int) = bucketStarts[bucket]
    fun setBucketStart(bucket: Int, slot: Int) { bucketStarts[bucket] = slot }
    fun bucketNext(slot: Int) = bucketNexts[slot]
    fun setBucketNext(slot: Int, next: Int) { bucketNexts[slot] = next }
    fun orderNext(slot: Int) = orderNexts[slot]
    fun orderPrev(slot: Int) = orderPrevs[slot]
    fun setOrderNext(slot: Int, next: Int) { orderNexts[slot] = next }
    fun setOrderPrev(slot: Int, prev: Int) { orderPrevs[slot] = prev }

    fun keyIterator(): MutableIterator<Any?> = ArrayHashTableKeyIterator(this)
    fun orderedKeyIterator(): MutableIterator<Any?> = ArrayHashTableOrderedKeyIterator(this)

    /** The slot that holds [key], or 0. */
    fun find(key: Any?): Int {
        val hash = key?.hashCode() ?: 0
        val at = hashToBucket(hash)
        val bloom = blooms[at]
        // A hash bit missing from the bloom means the key was never put in this bucket. Removal
        // never clears bloom bits, so passing this test can still end at 0.
        if (hash or bloom != bloom) return 0
        var i = bucketStart(at)
        while (i != 0 && keys[i] != key) i = bucketNext(i)
        return i
    }

    /** Puts [key], which the table doesn't hold, in a free slot (there must be one) and returns that slot. */
    fun insert(key: Any?): Int {
        // Reuses the most recently freed slot first, else the next never-used one; callers must
        // keep count below capacity.
        val slot = bucketNext(0).takeIf { it != 0 }?.also { setBucketNext(0, bucketNext(it)) } ?: ++used
        val hash = key?.hashCode() ?: 0
        val at = hashToBucket(hash)
        keys[slot] = key
        setBucketNext(slot, bucketStart(at))
        setBucketStart(at, slot)
        blooms[at] = blooms[at] or hash
        // orderPrev(0) is the last slot, or 0 when the table is empty, so a first slot links to 0
        // at both ends.
        val last = orderPrev(0)
        setOrderNext(last, slot)
        setOrderPrev(slot, last)
        setOrderNext(slot, 0)
        setOrderPrev(0, slot)
        count++
        mutationCount++
        return slot
    }
}

/**
 * A hash set ([hasValues] false) or map of keys, kept in an [ArrayHashTable] that it replaces by a larger one when
 * it is full. One that [keepsOrder] iterates its keys in insertion order.
 */
class ArrayHashTableContainer(val hasValues: Boolean, val keepsOrder: Boolean) {
    var hashTable = ArrayHashTable(this, 8)
        private set

    fun put(key: Any?, value: Any? = null) {
        var slot = hashTable.find(key)
        if (slot == 0) {
            // Grows before inserting, so insert always finds a free slot.
            if (hashTable.count == hashTable.capacity) grow()
            slot = hashTable.insert(key)
        } else if (hasValues) {
            // Replacing a value is a mutation that open iterators must notice; in a set, a
            // repeated put changes nothing.
            hashTable.mutationCount++
        }
        if (hasValues) hashTable.values[slot] = value
    }

    operator fun contains(key: Any?) = hashTable.find(key) != 0

    operator fun get(key: Any?): Any? = hashTable.find(key).let { if (it == 0 || !hasValues) null else hashTable.values[it] }

    /** The unordered iterator's remove leaves the order list as it was, so one that keeps order hands out only the ordered one. */
    fun keyIterator(): MutableIterator<Any?> =
        if (keepsOrder) hashTable.orderedKeyIterator() else hashTable.keyIterator()

    private fun grow() {
        val bigger = ArrayHashTable(this, hashTable.capacity * 2)
        val keys = keyIterator()
        while (keys.hasNext()) {
            val key = keys.next()
            val slot = bigger.insert(key)
            // get still reads the old table, which is why hashTable is replaced only after the
            // copy.
            if (hasValues) bigger.values[slot] = get(key)
        }
        hashTable = bigger
    }
}
