/*
 * Holds a named CEGAR setup: a time limit, worker and NIA solver configurations, and settings to
 * pass on. WorkerConfig.Converter turns raw values into workers through SolverConfig.Converter.
 */
package smt

import kotlin.time.Duration
import ksp.dynamicconversion.DynamicConversionException
import solver.Configurable
import solver.SolverConfig

data class CEGARConfig(
    val name: String,
    val timelimit: Duration,
    val workers: List<WorkerConfig> = emptyList(),
    val niaWorkers: List<SolverConfig> = emptyList(),
    val configList: List<Configurable> = emptyList(),
) {
    /** A worker of the CEGAR loop, running one solver configuration. */
    data class WorkerConfig(val solverConfig: SolverConfig) {
        /** Converts what [SolverConfig.Converter] converts. */
        class Converter {
            /**
             * A null from SolverConfig.Converter, as for null input, ends in this exception; a Map
             * is wrapped in a WorkerConfig, and any other type throws the exception that names
             * SolverConfig instead.
             */
            operator fun invoke(value: Any?): WorkerConfig =
                SolverConfig.Converter()(value)?.let(::WorkerConfig)
                    ?: throw DynamicConversionException("Can not convert \"$value\" to ${WorkerConfig::class.simpleName}.")
        }
    }

    companion object
}
