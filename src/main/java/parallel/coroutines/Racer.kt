package parallel.coroutines

import kotlin.time.Duration
import kotlinx.coroutines.runInterruptible

/**
 * The constructor's blocking thunk is hidden; callers only get the interruptible suspending
 * wrapper.
 */
class Racer<T>(
  thunk: () -> RaceFinish<T>,
  val timeout: Duration?,
  val resultOnNoExit: T? = null,
  val maximumAllowedDelay: Duration? = null,
) {
  // Runs the blocking thunk so that cancelling the coroutine interrupts its thread.
  val thunk: suspend () -> RaceFinish<T> = {
    runInterruptible { thunk() }
  }
}
