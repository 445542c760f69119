package parallel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

/** A pool that runs at most [parallelism] tasks at once, on threads where they may block. */
class ParallelPool(val parallelism: Int) {
    private val dispatcher = Dispatchers.IO.limitedParallelism(parallelism)
    private val permits = Semaphore(parallelism)

    /** Runs [f] on every element with its index, at most [parallelism] at once, and returns the results in order. */
    suspend fun <T, R> Iterable<T>.parallelMapOrdered(f: suspend (Int, T) -> R): List<R> = coroutineScope {
        mapIndexed { index, element -> async(dispatcher) { permits.withPermit { f(index, element) } } }.awaitAll()
    }

    /** Runs one remote call's [block] in the pool and returns what it returns. */
    suspend fun <R> rpc(block: suspend () -> R): R = withContext(dispatcher) { block() }
}
