/*
 * Tests ParallelPool.rpcRace: which racer wins, and which RacerResult each loser reports when it
 * is cancelled, times out, starts too late or never runs.
 */
package parallel.coroutines

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import parallel.ParallelPool

class RpcRaceTest {
    /**
     * Builds a Racer whose thunk blocks sleepMs, then answers Full or Partial with res; the
     * timeout, fallback value and start deadline pass through as Durations or null.
     */
    private fun <T> racer(
        res: T, full: Boolean, sleepMs: Long = 0, timeoutMs: Long? = null, maxDelayMs: Long? = null, onNoExit: T? = null,
    ) = Racer(
        { Thread.sleep(sleepMs); if (full) RaceFinish.Full(res) else RaceFinish.Partial(res) },
        timeoutMs?.milliseconds, onNoExit, maxDelayMs?.milliseconds,
    )

    @Test
    fun theFirstFullAnswerWinsAndCancelsTheRest() = runBlocking {
        val (winner, results) = ParallelPool(4).rpcRace(listOf(
            racer("partial", full = false),
            racer("win", full = true, sleepMs = 200),
            racer("slow", full = true, sleepMs = 10_000, onNoExit = "lost"),
            racer("slow", full = true, sleepMs = 10_000, timeoutMs = 50, onNoExit = "late"),
        ))
        // The partial answer doesn't end the race, but the 200 ms full one does; one slow racer
        // reports LostRace with its fallback, while the other, whose 50 ms timeout passed first,
        // reports Timeout.
        assertEquals(1, winner)
        assertEquals(
            listOf(RacerResult.FromJob("partial"), RacerResult.FromJob("win"), RacerResult.LostRace("lost"), RacerResult.Timeout("late")),
            results,
        )
    }

    @Test
    fun racersThatStartLateAreSkipped() = runBlocking {
        val (winner, results) = ParallelPool(1).rpcRace(listOf(
            racer("first", full = false, sleepMs = 200, maxDelayMs = 10_000),
            racer("delayed", full = true, maxDelayMs = 50, onNoExit = "too late"),
            racer("win", full = true),
            racer("after", full = true, onNoExit = "skipped"),
        ))
        // With one worker the first racer holds the pool for 200 ms, so delayed misses its 50 ms
        // deadline; after win, the last racer is Skipped unrun.
        assertEquals(2, winner)
        assertEquals(
            listOf(RacerResult.FromJob("first"), RacerResult.SkippedDelayed("too late"), RacerResult.FromJob("win"), RacerResult.Skipped("skipped")),
            results,
        )
    }

    @Test
    fun noFullAnswerGivesNoWinner() = runBlocking {
        // Without a Full answer the winner is -1 and every racer keeps its own result.
        assertEquals(-1 to listOf(RacerResult.FromJob(1), RacerResult.FromJob(2)),
            ParallelPool(2).rpcRace(listOf(racer(1, full = false), racer(2, full = false))))
    }

    @Test
    fun racesEveryElement() = runBlocking {
        val result = with(ParallelPool(1)) {
            listOf(1, 2, 3).rpcRace(timeout = 1.seconds) { if (it == 2) RaceFinish.Full(it * 10) else RaceFinish.Partial(it) }
        }
        // Element 2 answers Full(20) at index 1, so element 3 never runs.
        assertEquals(1 to listOf(RacerResult.FromJob(1), RacerResult.FromJob(20), RacerResult.Skipped(null)), result)
    }
}
