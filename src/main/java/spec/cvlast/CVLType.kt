/*
 * Models CVL's types as a sealed hierarchy under PureCVLType and parses primitive type names.
 * Several sealed bases and objects that lack @Serializable expose serializer(). It reads a
 * KSerializer that a closure object builds on first use in a lazy field, then casts it to the
 * owner's type; the @Serializable classes get theirs from the plugin. The outer companion turns
 * names such as uint256 into Primitive values, checking prefix and width through width. It also
 * hands a buffer layout to a closure to open a scope.
 */
package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import spec.cvlast.abi.DataLayout

/**
 * The types of CVL. The serializers of the bases and objects are built once, lazily, by their closures, as
 * kotlinx.serialization's plugin builds them for a `@Serializable` companion.
 */
@Suppress("UNCHECKED_CAST")
sealed class CVLType {
    sealed class PureCVLType : CVLType() {
        object Bottom : PureCVLType() {
            /**
             * PUBLICATION mode may run the closure on several racing threads, but every caller
             * then sees the first value stored; each cached field below works the same way.
             */
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypeBottomClosure)
            /**
             * The generic cast is unchecked at runtime, so whatever the closure returns is handed
             * out as KSerializer<Bottom>.
             */
            fun serializer(): KSerializer<Bottom> = cached.value as KSerializer<Bottom>
        }

        object Void : PureCVLType()

        sealed interface CVLArrayType {
            companion object {
                private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypeCVLArrayTypeCompanionClosure)
                fun serializer(): KSerializer<CVLArrayType> = cached.value as KSerializer<CVLArrayType>
            }
        }

        @Serializable
        class ArrayLiteral : PureCVLType(), CVLArrayType

        @Serializable
        class StaticArray : PureCVLType(), CVLArrayType

        sealed class DynamicArray : PureCVLType(), CVLArrayType {
            /**
             * PackedBytes and StringType both extend this base; the base and each of the two
             * objects cache separate serializers from separate closures.
             */
            sealed class Bytes1Array : DynamicArray() {
                companion object {
                    private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypeDynamicArrayBytes1ArrayCompanionClosure)
                    fun serializer(): KSerializer<Bytes1Array> = cached.value as KSerializer<Bytes1Array>
                }
            }

            object PackedBytes : Bytes1Array() {
                private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypeDynamicArrayPackedBytesClosure)
                fun serializer(): KSerializer<PackedBytes> = cached.value as KSerializer<PackedBytes>
            }

            object StringType : Bytes1Array() {
                private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypeDynamicArrayStringTypeClosure)
                fun serializer(): KSerializer<StringType> = cached.value as KSerializer<StringType>
            }

            @Serializable
            class WordAligned : DynamicArray()

            companion object {
                private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypeDynamicArrayCompanionClosure)
                fun serializer(): KSerializer<DynamicArray> = cached.value as KSerializer<DynamicArray>
            }
        }

        @Serializable
        class Enum : PureCVLType()

        @Serializable
        class Sort : PureCVLType()

        @Serializable
        class Struct : PureCVLType()

        @Serializable
        class TupleType : PureCVLType()

        @Serializable
        class UserDefinedValueType : PureCVLType()

        sealed class Ghost : PureCVLType() {
            @Serializable
            class Function : Ghost()

            @Serializable
            class Mapping : Ghost()

            companion object {
                private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypeGhostCompanionClosure)
                fun serializer(): KSerializer<Ghost> = cached.value as KSerializer<Ghost>
            }
        }

        sealed class Primitive : PureCVLType() {
            object AccountIdentifier : Primitive() {
                private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypePrimitiveAccountIdentifierClosure)
                fun serializer(): KSerializer<AccountIdentifier> = cached.value as KSerializer<AccountIdentifier>
            }

            object Bool : Primitive()

            object HashBlob : Primitive()

            object Mathint : Primitive()

            /**
             * k is a width in bytes, from 1 to 32 when built by valueFromString; because BytesK is
             * a data class, two BytesK with equal k are equal.
             */
            @Serializable
            data class BytesK(val k: Int) : Primitive()

            /**
             * k is a width in bits, a multiple of 8 from 8 to 256 when parsed, so int128 yields
             * IntK(128).
             */
            @Serializable
            data class IntK(val k: Int) : Primitive()

            @Serializable
            data class UIntK(val k: Int) : Primitive()

            @Serializable
            class CodeContract : Primitive()

            @Serializable
            class NumberLiteral : Primitive()
        }

        sealed class VMInternal : PureCVLType() {
            object BlockchainState : VMInternal()

            object RawArgs : VMInternal()

            @Serializable
            class BlockchainStateMap : VMInternal()

            @Serializable
            class StorageReference : VMInternal()
        }

        /** How the values of a buffer layout are encoded. */
        enum class CVLBufferEncoding { Packed, Standard }

        companion object {
            private val cached = lazy(LazyThreadSafetyMode.PUBLICATION, CVLTypePureCVLTypeCompanionClosure)
            fun serializer(): KSerializer<PureCVLType> = cached.value as KSerializer<PureCVLType>
        }
    }

    /**
     * valueFromString tries the fixed names first, then the uint, int and bytes prefixes. The int
     * prefix can't claim uint8, since removePrefix leaves uint8 whole. So uint96 gives UIntK(96)
     * and bytes32 gives BytesK(32), while uint7, bytes33 and int0 fit no width range and end in
     * IllegalArgumentException.
     */
    companion object {
        /** Reads the name of a primitive CVL type: bool, address, mathint, uintK, intK or bytesK, K its width. */
        fun valueFromString(name: String): PureCVLType.Primitive = when (name) {
            "bool" -> PureCVLType.Primitive.Bool
            "address" -> PureCVLType.Primitive.AccountIdentifier
            "mathint" -> PureCVLType.Primitive.Mathint
            else -> width(name, "uint", 8..256 step 8)?.let(PureCVLType.Primitive::UIntK)
                ?: width(name, "int", 8..256 step 8)?.let(PureCVLType.Primitive::IntK)
                ?: width(name, "bytes", 1..32)?.let(CVLTypeCompanionValueFromStringBytesKClosure)
                ?: throw IllegalArgumentException("\"$name\" is not the name of a primitive CVL type")
        }

        /**
         * The round-trip check accepts only the prefix followed by a width's plain decimal. It
         * rejects spellings that toIntOrNull parses, such as uint08 or uint+8, and a bare 8 that
         * never had the prefix.
         */
        private fun width(name: String, prefix: String, widths: IntProgression): Int? =
            name.removePrefix(prefix).toIntOrNull()?.takeIf { it in widths && "$prefix$it" == name }

        /** Opens a scope around a buffer [layout]. */
        fun withScope(layout: DataLayout<PureCVLType.CVLBufferEncoding>): DataLayout.OpenScope<PureCVLType.CVLBufferEncoding> =
            layout.let(CVLTypeCompanionWithScopeClosure)
    }
}
