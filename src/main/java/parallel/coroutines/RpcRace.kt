package parallel.coroutines

import java.nio.channels.ClosedByInterruptException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import parallel.ParallelPool

/**
 * Runs a list of remote procedure calls in parallel. If a RPC doesn't complete in time,
 * it returns a cheap [RacerResult.Timeout]. Once one RPC finishes fully, other RPCs are cancelled.
 * @receiver The [ParallelPool] to run the racers on - they are run in parallel but limited to the pool's configuration
 * @param racers The RPCs to run, do not worry about cancelling the others
 * @return A tuple with the index (in [racers]) of the first fully finished RPC and a list of results for all RPCs, in
 * order. If no RPC finishes fully, the index will be -1.
 */
suspend fun <T> ParallelPool.rpcRace(racers: Iterable<Racer<T>>): Pair<Int, List<RacerResult<T>>> =
  coroutineScope {
    val startTime = TimeSource.Monotonic.markNow()
    // Not a child of this scope: cancelling it stops only the racers' thunks, which then report
    // LostRace, while the scope keeps collecting results.
    val cancellationGroup = SupervisorJob()
    val whoWon = AtomicInteger(-1)
    val results = racers.parallelMapOrdered { index, racer ->
      rpc {
        if (cancellationGroup.isCancelled)
          return@rpc RacerResult.Skipped(racer.resultOnNoExit)
        // Delay counts from the race start, so racers left waiting by the pool's limit may be
        // skipped.
        if (racer.maximumAllowedDelay?.let { it < startTime.elapsedNow() } == true)
          return@rpc RacerResult.SkippedDelayed(racer.resultOnNoExit)
        // TimeoutCancellationException is a CancellationException, so its catch must stay before
        // the generic one or timeouts would be reported as LostRace.
        try {
          val result = withContext(cancellationGroup) {
            if (racer.timeout != null)
              withTimeout(racer.timeout) {
                racer.thunk()
              }
            else
              racer.thunk()
          }
          if (result is RaceFinish.Full) {
            // Several racers can finish fully at once; compareAndSet keeps the first index, and
            // the others still return FromJob.
            whoWon.compareAndSet(-1, index)
            cancellationGroup.cancel()
          }
          return@rpc RacerResult.FromJob(result.res)
        } catch (e: TimeoutCancellationException) {
          // timeout
          return@rpc RacerResult.Timeout(racer.resultOnNoExit)
        } catch (e: ClosedByInterruptException) {
          // interrupted I/O counts as a timeout
          return@rpc RacerResult.Timeout(racer.resultOnNoExit)
        } catch (e: kotlinx.coroutines.CancellationException) {
          // another racer finished first
          return@rpc RacerResult.LostRace(racer.resultOnNoExit)
        } catch (t: Throwable) {
          // any other failure cancels the remaining racers too
          cancellationGroup.cancel()
          throw t
        }
      }
    }
    // Still -1 when no racer returned RaceFinish.Full.
    Pair(whoWon.get(), results)
  }

/**
 * Races [f] over every element, each wrapped in a [Racer] with the same settings.
 */
context(ParallelPool)
suspend fun <T, R> Iterable<T>.rpcRace(
  timeout: Duration? = null,
  maximumAllowedDelay: Duration? = null,
  resultOnNoExit: R? = null,
  f: (T) -> RaceFinish<R>,
): Pair<Int, List<RacerResult<R>>> =
  rpcRace(map { Racer({ f(it) }, timeout, resultOnNoExit, maximumAllowedDelay) })
