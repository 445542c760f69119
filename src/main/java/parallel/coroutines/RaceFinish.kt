package parallel.coroutines

/** What a [Racer]'s thunk answers: [Full] wins the race, [Partial] doesn't. */
sealed interface RaceFinish<T> {
    val res: T

    data class Full<T>(override val res: T) : RaceFinish<T>

    data class Partial<T>(override val res: T) : RaceFinish<T>
}
