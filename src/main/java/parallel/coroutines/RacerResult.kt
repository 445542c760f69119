/*
 * Outcome types for a racer, each carrying res; only FromJob declares res as T, while the other
 * four cases allow null.
 */
package parallel.coroutines

/**
 * Because the interface is sealed, a when over these five cases can be exhaustive without an else
 * branch.
 */
sealed interface RacerResult<T> {
  val res: T?

  data class FromJob<T>(
    override val res: T,
  ) : RacerResult<T>

  data class Skipped<T>(
    override val res: T?,
  ) : RacerResult<T>

  data class SkippedDelayed<T>(
    override val res: T?,
  ) : RacerResult<T>

  data class LostRace<T>(
    override val res: T?,
  ) : RacerResult<T>

  data class Timeout<T>(
    override val res: T?,
  ) : RacerResult<T>
}
