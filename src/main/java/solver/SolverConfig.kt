package solver

import kotlin.time.Duration
import ksp.dynamicconversion.DynamicConversionException

/** The features of a problem that decide which solver configurations qualify for it. */
interface ProblemFeatures

/** A setting that a configuration hands on to its solver. */
interface Configurable

/** The solver that a configuration runs, by name. */
data class SolverInfo(val name: String) {
    class Converter {
        operator fun invoke(value: Any?): SolverInfo? = when (value) {
            null -> null
            is String -> SolverInfo(value)
            else -> throw DynamicConversionException("Can not convert \"$value\" to ${SolverInfo::class.simpleName}.")
        }
    }
}

data class SolverConfig(
    val solverInfo: SolverInfo?,
    val variantName: String?,
    val name: String? = null,
    val incremental: Boolean = false,
    val clOptions: List<String> = emptyList(),
    val configList: List<Configurable> = emptyList(),
    val customBinary: String? = null,
    val memlimitBytes: Long? = null,
    val preprocessorConfig: SolverConfig? = null,
    val qualifiesFor: (((() -> ProblemFeatures?)?) -> Any?)? = null,
    val canBeSkipped: ((ProblemFeatures?, Double?) -> Any?)? = null,
    val timelimit: Duration? = null,
    val randomSeed: Int? = null,
) {
    /** Converts a map of properties through [constructFrom]. */
    class Converter {
        @Suppress("UNCHECKED_CAST")
        operator fun invoke(value: Any?): SolverConfig? = when (value) {
            null -> null
            is Map<*, *> -> constructFrom(value as Map<String, Any?>)
            else -> throw DynamicConversionException("Can not convert \"$value\" to ${SolverConfig::class.simpleName}.")
        }
    }

    companion object
}
