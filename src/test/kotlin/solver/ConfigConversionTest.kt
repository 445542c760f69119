/*
 * Tests the generated constructFrom and copy(map) for SolverConfig and CEGARConfig, which build
 * configs from maps of strings, nested maps and lists, and fail with DynamicConversionException on
 * bad input.
 */
package solver

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.time.Duration.Companion.seconds
import ksp.dynamicconversion.DynamicConversionException
import smt.CEGARConfig
import smt.constructFrom
import smt.copy

class ConfigConversionTest {
    /**
     * The two required fields; conversionErrors shows that dropping either one fails.
     */
    private val z3 = mapOf("solverInfo" to "z3", "variantName" to "def")

    @Test
    fun solverConfigFromStrings() {
        // Values arrive as text: "10s" becomes a Duration, "true" and "7" become a Boolean and an
        // Int, the nested map becomes a SolverConfig, and null entries are dropped from clOptions.
        val config = SolverConfig.constructFrom(z3 + mapOf(
            "timelimit" to "10s", "incremental" to "true", "randomSeed" to "7", "clOptions" to listOf("-a", null, "-b"),
            "preprocessorConfig" to mapOf("solverInfo" to "cvc5", "variantName" to "pre"),
        ))
        assertEquals(
            SolverConfig(SolverInfo("z3"), "def", incremental = true, clOptions = listOf("-a", "-b"), timelimit = 10.seconds,
                randomSeed = 7, preprocessorConfig = SolverConfig(SolverInfo("cvc5"), "pre")),
            config,
        )
        // copy(map) overrides only the named fields, and accepts typed values such as false and
        // null as well as strings.
        assertEquals(config.copy(solverInfo = SolverInfo("yices"), incremental = false, name = null),
            config.copy(mapOf("solverInfo" to "yices", "incremental" to false, "name" to null)))
    }

    @Test
    fun cegarConfigFromStrings() {
        val config = CEGARConfig.constructFrom(mapOf(
            "name" to "cegar", "timelimit" to "1m",
            "workers" to listOf(z3), "niaWorkers" to listOf(z3 + ("variantName" to "nia")),
        ))
        // Each workers entry is wrapped in WorkerConfig while niaWorkers entries stay plain
        // SolverConfigs; "1m" becomes 60 seconds.
        assertEquals(
            CEGARConfig("cegar", 60.seconds, workers = listOf(CEGARConfig.WorkerConfig(SolverConfig(SolverInfo("z3"), "def"))),
                niaWorkers = listOf(SolverConfig(SolverInfo("z3"), "nia"))),
            config,
        )
        assertEquals(config.copy(name = "other", timelimit = 2.seconds), config.copy(mapOf("name" to "other", "timelimit" to "2s")))
    }

    @Test
    fun conversionErrors() {
        // Each case fails differently: an unknown key, a missing required field, a number where
        // text is expected, a list element of the wrong kind, or a string where a list belongs.
        assertFailsWith<DynamicConversionException> { SolverConfig.constructFrom(z3 + ("unknown" to "x")) }
        assertFailsWith<DynamicConversionException> { SolverConfig.constructFrom(mapOf("solverInfo" to "z3")) }
        assertFailsWith<DynamicConversionException> { SolverConfig.constructFrom(mapOf("variantName" to "def")) }
        assertFailsWith<DynamicConversionException> { SolverConfig.constructFrom(z3 + ("solverInfo" to 3)) }
        assertFailsWith<DynamicConversionException> { SolverConfig.constructFrom(z3 + ("timelimit" to 3)) }
        assertFailsWith<DynamicConversionException> { SolverConfig.constructFrom(z3 + ("configList" to listOf("a"))) }
        assertFailsWith<DynamicConversionException> { CEGARConfig.constructFrom(mapOf("name" to "cegar")) }
        assertFailsWith<DynamicConversionException> { CEGARConfig.constructFrom(mapOf("name" to "c", "timelimit" to "1s", "workers" to "z3")) }
        assertFailsWith<DynamicConversionException> { CEGARConfig.constructFrom(mapOf("name" to "c", "timelimit" to "1s", "workers" to listOf("z3"))) }
    }
}
