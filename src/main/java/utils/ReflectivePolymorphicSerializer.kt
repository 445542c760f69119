package utils

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.serializer

/**
 * Serializes values of [clazz] with the class's own serializer, found by reflection, under the Java class name as its
 * serial name: a polymorphic encoder writes that name as the type, and the default deserializer gets it back.
 * Enum and primitive serializers can't sit under a class discriminator, so they are wrapped in
 * [PolymorphicEnumSerializer] and [PolymorphicPrimitiveSerializer].
 */
@Suppress("UNCHECKED_CAST")
class ReflectivePolymorphicSerializer<T>(clazz: Class<out T>) : KSerializer<T> {
    /**
     * An unknown name becomes a SerializationException, so bad input fails as a serialization
     * error, not ClassNotFoundException.
     */
    constructor(className: String) : this(
        try {
            // Class.forName initializes the class; the cast is unchecked, so a class outside T
            // fails only when used.
            Class.forName(className) as Class<out T>
        } catch (e: ClassNotFoundException) {
            throw SerializationException("Unknown class $className", e)
        }
    )

    /**
     * Enum and primitive serializers are wrapped because they can't sit under a class
     * discriminator.
     */
    private val classSerializer: KSerializer<T> = (serializer(clazz) as KSerializer<T>).let {
        when (it.descriptor.kind) {
            SerialKind.ENUM -> PolymorphicEnumSerializer(it as KSerializer<Nothing>) as KSerializer<T>
            is PrimitiveKind -> PolymorphicPrimitiveSerializer(it)
            else -> it
        }
    }

    override val descriptor: SerialDescriptor = classSerializer.descriptor.let {
        // The serial name must equal the Java class name so the deserializer can load the class by
        // it; the descriptor is renamed only when the two differ.
        if (it.serialName == clazz.name) it else SerialDescriptor(clazz.name, it)
    }

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(classSerializer, value)

    override fun deserialize(decoder: Decoder): T = decoder.decodeSerializableValue(classSerializer)
}
