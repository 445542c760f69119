package utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for simple types that don't require custom serialization/deserialization.
 */
class PolymorphicPrimitiveSerializer<T>(
    private val typeSerializer: KSerializer<T>
) : KSerializer<T> {

    // descriptor for the wrapped type:
    private val desc = typeSerializer.descriptor
    /**
     * Same one-field wrapping as the enum serializer: the wrapped value is always element 0,
     * "value", under the wrapped type's serial name.
     */
    override val descriptor = buildClassSerialDescriptor(desc.serialName) {
        element("value", desc)
    }


    override fun deserialize(decoder: Decoder): T {
        val struct = decoder.beginStructure(descriptor)

        // the index is read but not checked; the value is always taken from element 0
        struct.decodeElementIndex(descriptor)
        val value = struct.decodeSerializableElement(descriptor, 0, typeSerializer)
        struct.endStructure(descriptor)
        return value
    }

    override fun serialize(encoder: Encoder, value: T) {
        val struct = encoder.beginStructure(descriptor)
        // Writes exactly element 0, which is what deserialize reads back.
        struct.encodeSerializableElement(descriptor, 0, typeSerializer, value)
        struct.endStructure(descriptor)
    }
}
