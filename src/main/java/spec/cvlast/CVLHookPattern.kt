/*
 * Models the patterns that a CVL hook can match as one sealed tree with three bases: the root,
 * StoragePattern and Opcode. Each base's companion caches a serializer that its closure builds on
 * first use. The leaf classes, Create, Load, Store and the opcode kinds, get their serializers
 * from the `@Serializable` plugin. Every opcode kind is a top-level class that extends Opcode, so
 * it is named without a CVLHookPattern prefix.
 */
package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * What a CVL hook matches. The serializers of the bases are built once, lazily, by their closures, as
 * kotlinx.serialization's plugin builds them for a `@Serializable` companion.
 */
@Suppress("UNCHECKED_CAST")
sealed class CVLHookPattern {
    /**
     * Unlike the sealed bases, this leaf and the others like it use the serializer that the plugin
     * generates and need no companion of their own.
     */
    @Serializable
    class Create : CVLHookPattern()

    sealed class StoragePattern : CVLHookPattern() {
        @Serializable
        class Load : StoragePattern()

        @Serializable
        class Store : StoragePattern()

        /**
         * With PUBLICATION, threads that race on the first access may each run the closure, but
         * only the first result is stored and all of them get that one. The closure must therefore
         * be safe to run more than once.
         */
        companion object {
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLHookPatternStoragePatternCompanionClosure)
            /**
             * The cast checks only that the value is a KSerializer, since the type argument is
             * erased, so a serializer for the wrong type would fail where it is used, not here.
             */
            fun serializer(): KSerializer<StoragePattern> = cached.value as KSerializer<StoragePattern>
        }
    }

    /** An EVM opcode; its kinds are the top-level classes below. */
    sealed class Opcode : CVLHookPattern() {
        companion object {
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLHookPatternOpcodeCompanionClosure)
            fun serializer(): KSerializer<Opcode> = cached.value as KSerializer<Opcode>
        }
    }

    /**
     * Serializer for the whole tree, reached as CVLHookPattern.serializer().
     */
    companion object {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLHookPatternCompanionClosure)
        fun serializer(): KSerializer<CVLHookPattern> = cached.value as KSerializer<CVLHookPattern>
    }
}

/**
 * The opcode kinds are declared at top level in this package and module, which Kotlin allows for
 * subclasses of a sealed class.
 */
@Serializable
class Address : CVLHookPattern.Opcode()

@Serializable
class All_sload : CVLHookPattern.Opcode()

@Serializable
class All_sstore : CVLHookPattern.Opcode()

@Serializable
class Balance : CVLHookPattern.Opcode()

@Serializable
class Basefee : CVLHookPattern.Opcode()

@Serializable
class Blockhash : CVLHookPattern.Opcode()

@Serializable
class Call : CVLHookPattern.Opcode()

@Serializable
class Callcode : CVLHookPattern.Opcode()

@Serializable
class Caller : CVLHookPattern.Opcode()

@Serializable
class Callvalue : CVLHookPattern.Opcode()

@Serializable
class Chainid : CVLHookPattern.Opcode()

@Serializable
class Codecopy : CVLHookPattern.Opcode()

@Serializable
class Codesize : CVLHookPattern.Opcode()

@Serializable
class Coinbase : CVLHookPattern.Opcode()

@Serializable
class Create1 : CVLHookPattern.Opcode()

@Serializable
class Create2 : CVLHookPattern.Opcode()

@Serializable
class Delegatecall : CVLHookPattern.Opcode()

@Serializable
class Difficulty : CVLHookPattern.Opcode()

@Serializable
class Extcodecopy : CVLHookPattern.Opcode()

@Serializable
class Extcodehash : CVLHookPattern.Opcode()

@Serializable
class Extcodesize : CVLHookPattern.Opcode()

@Serializable
class Gas : CVLHookPattern.Opcode()

@Serializable
class Gaslimit : CVLHookPattern.Opcode()

@Serializable
class Gasprice : CVLHookPattern.Opcode()

@Serializable
class Log0 : CVLHookPattern.Opcode()

@Serializable
class Log1 : CVLHookPattern.Opcode()

@Serializable
class Log2 : CVLHookPattern.Opcode()

@Serializable
class Log3 : CVLHookPattern.Opcode()

@Serializable
class Log4 : CVLHookPattern.Opcode()

@Serializable
class Msize : CVLHookPattern.Opcode()

@Serializable
class Number : CVLHookPattern.Opcode()

@Serializable
class Origin : CVLHookPattern.Opcode()

@Serializable
class Revert : CVLHookPattern.Opcode()

@Serializable
class Selfbalance : CVLHookPattern.Opcode()

@Serializable
class Selfdestruct : CVLHookPattern.Opcode()

@Serializable
class Staticcall : CVLHookPattern.Opcode()

@Serializable
class Timestamp : CVLHookPattern.Opcode()
