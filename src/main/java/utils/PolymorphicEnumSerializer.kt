package utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializer for enums that are part of a polymorphic serialization.
 *
 * This is a slightly tricky type to define, since it's generic where the generic parameter must itself be an enum
 * instance.  This tells the compiler that, whatever class is here, it's also a subclass of `Enum<T>`.
 */
class PolymorphicEnumSerializer<T : Enum<T>>(
    private val enumSerializer: KSerializer<T>
) : KSerializer<T> {

    // descriptor for the enum part:
    private val desc = enumSerializer.descriptor
    /**
     * Wraps the enum as a one-field class named after the enum's serial name, with the enum stored
     * in element 0, "value".
     */
    override val descriptor = buildClassSerialDescriptor(desc.serialName) {
        element("value", desc)
    }


    override fun deserialize(decoder: Decoder): T {
        val struct = decoder.beginStructure(descriptor)

        val i = struct.decodeElementIndex(descriptor)
        // Element 0 is the only declared element, so any other index means the input has an
        // unexpected field first.
        if (i != 0) {
            throw IllegalStateException("Expected to get an element index of 0, but got ${i}")
        }

        val enumValue = struct.decodeSerializableElement(descriptor, 0, enumSerializer)

        // the value must be the only serialized field
        val next = struct.decodeElementIndex(descriptor)
        // -1 is CompositeDecoder.DECODE_DONE; any other index means a second field follows the
        // value.
        if (next != -1) {
            throw IllegalStateException("Expected $i to be the index of the last serialized field,"+
                    "but found that it has a successor ($next)")
        }
        // Reached only after the value has been confirmed as the sole field.
        struct.endStructure(descriptor)
        return enumValue
    }

    override fun serialize(encoder: Encoder, value: T) {
        val struct = encoder.beginStructure(descriptor)
        struct.encodeSerializableElement(descriptor, 0, enumSerializer, value)
        struct.endStructure(descriptor)
    }
}
