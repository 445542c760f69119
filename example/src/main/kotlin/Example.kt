/*
 * Prints what EVMOps returns for a few inputs at the edges of a 256-bit word, encodes one Tag
 * object to JSON with the base Tag serializer and decodes it again, then builds a SolverConfig
 * from a map of raw properties. The three steps share no state; each one only prints its result.
 */
import evm.EVMOps
import java.math.BigInteger
import kotlinx.serialization.json.Json
import solver.SolverConfig
import solver.constructFrom
import tac.Tag

fun main() {
    val one = BigInteger.ONE
    val minusOne = EVMOps.sub(BigInteger.ZERO, one)
    println("EVMOps.sub(0, 1) = 0x${minusOne.toString(16)}")
    println("EVMOps.add(2^256 - 1, 1) = ${EVMOps.add(minusOne, one)}")
    println("EVMOps.slt(-1, 1) = ${EVMOps.slt(minusOne, one)}, EVMOps.lt(-1, 1) = ${EVMOps.lt(minusOne, one)}")
    println("EVMOps.signExtend(0, 0x80) = 0x${EVMOps.signExtend(BigInteger.ZERO, BigInteger.valueOf(0x80)).toString(16)}")

    val json = Json.encodeToString(Tag.serializer(), Tag.CVLArray.RawArray)
    val back = Json.decodeFromString(Tag.serializer(), json)
    println("Tag.CVLArray.RawArray as JSON: $json, read back: ${back::class.simpleName}")

    // constructFrom receives raw values, strings and a list, the same kind of map that
    // SolverConfig.Converter casts and passes on, so reading "30s" and "true" is up to it.
    val config = SolverConfig.constructFrom(
        mapOf(
            "solverInfo" to "z3",
            "variantName" to "default",
            "timelimit" to "30s",
            "incremental" to "true",
            "clOptions" to listOf("-v:1"),
        )
    )
    println("SolverConfig.constructFrom: $config")
}
