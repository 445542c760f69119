/*
 * Models the TAC type tags as a sealed tree. Singleton tags are objects that each cache their own
 * serializer, and the sealed bases Tag, CVLArray, Map and UserDefined cache theirs in their
 * companions. Every cache is a PUBLICATION lazy, so concurrent first calls may run a closure more
 * than once, but they all receive the first stored result. The few class leaves rely on the plugin
 * instead. Tag.serializer() is the entry point that the example uses to encode and decode any tag.
 */
package tac

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The type tags of TAC. The serializers of the bases and objects are built once, lazily, by their closures, as
 * kotlinx.serialization's plugin builds them for a `@Serializable` companion.
 */
@Suppress("UNCHECKED_CAST")
sealed class Tag {
    /**
     * Each object keeps its serializer inside itself rather than in a companion, so it is reached
     * as Bit256.serializer().
     */
    object Bit256 : Tag() {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagBit256Closure)
        fun serializer(): KSerializer<Bit256> = cached.value as KSerializer<Bit256>
    }

    object Bit512 : Tag() {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagBit512Closure)
        fun serializer(): KSerializer<Bit512> = cached.value as KSerializer<Bit512>
    }

    object BlockchainState : Tag() {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagBlockchainStateClosure)
        fun serializer(): KSerializer<BlockchainState> = cached.value as KSerializer<BlockchainState>
    }

    object Bool : Tag() {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagBoolClosure)
        fun serializer(): KSerializer<Bool> = cached.value as KSerializer<Bool>
    }

    /**
     * Inside Tag's body the names Int and Map refer to these tags and not to Kotlin's types, so
     * those types must be fully qualified here.
     */
    object Int : Tag() {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagIntClosure)
        fun serializer(): KSerializer<Int> = cached.value as KSerializer<Int>
    }

    sealed class CVLArray : Tag() {
        object ComplexArray : CVLArray() {
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagCVLArrayComplexArrayClosure)
            fun serializer(): KSerializer<ComplexArray> = cached.value as KSerializer<ComplexArray>
        }

        object RawArray : CVLArray() {
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagCVLArrayRawArrayClosure)
            fun serializer(): KSerializer<RawArray> = cached.value as KSerializer<RawArray>
        }

        /**
         * A class rather than an object, so its serializer comes from the plugin, while its enum
         * keeps a closure-built one in the enum's companion.
         */
        @Serializable
        class UserArray : CVLArray() {
            /** How the words of a user array's elements are read. */
            enum class ElementEncoding {
                Unsigned, Signed;

                companion object {
                    private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagCVLArrayUserArrayElementEncodingCompanionClosure)
                    fun serializer(): KSerializer<ElementEncoding> = cached.value as KSerializer<ElementEncoding>
                }
            }
        }

        companion object {
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagCVLArrayCompanionClosure)
            fun serializer(): KSerializer<CVLArray> = cached.value as KSerializer<CVLArray>
        }
    }

    /**
     * ByteMap, GhostMap and WordMap extend this base but are nested directly in Tag, so they are
     * written Tag.ByteMap and so on, not Tag.Map.ByteMap.
     */
    sealed class Map : Tag() {
        companion object {
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagMapCompanionClosure)
            fun serializer(): KSerializer<Map> = cached.value as KSerializer<Map>
        }
    }

    object ByteMap : Map() {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagByteMapClosure)
        fun serializer(): KSerializer<ByteMap> = cached.value as KSerializer<ByteMap>
    }

    /**
     * Like UserArray, a class whose serializer the plugin generates.
     */
    @Serializable
    class GhostMap : Map()

    object WordMap : Map() {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagWordMapClosure)
        fun serializer(): KSerializer<WordMap> = cached.value as KSerializer<WordMap>
    }

    sealed class UserDefined : Tag() {
        @Serializable
        class Struct : UserDefined()

        @Serializable
        class UninterpretedSort : UserDefined()

        companion object {
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagUserDefinedCompanionClosure)
            fun serializer(): KSerializer<UserDefined> = cached.value as KSerializer<UserDefined>
        }
    }

    /**
     * The root serializer, which the example passes to Json for both encoding and decoding.
     */
    companion object {
        private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, TagCompanionClosure)
        fun serializer(): KSerializer<Tag> = cached.value as KSerializer<Tag>
    }
}
