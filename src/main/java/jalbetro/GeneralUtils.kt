/*
 * Registers fallback polymorphic serializers for AmbiSerializable and HasKSerializable values, so
 * each subtype gets a reflective serializer built from its runtime class.
 */
package jalbetro

import kotlinx.serialization.modules.SerializersModule
import utils.AmbiSerializable
import utils.HasKSerializable
import utils.ReflectivePolymorphicSerializer

val GeneralUtils = SerializersModule {
    polymorphicDefaultSerializer(AmbiSerializable::class) {
        ReflectivePolymorphicSerializer(it::class.java)
    }
    // The lambda receives the serialized class name, or null when none is present; a null name
    // returns null, so no default deserializer is supplied.
    polymorphicDefaultDeserializer(AmbiSerializable::class) { it?.let { ReflectivePolymorphicSerializer(it) } }

    polymorphicDefaultSerializer(HasKSerializable::class) {
        ReflectivePolymorphicSerializer(it::class.java)
    }
    polymorphicDefaultDeserializer(HasKSerializable::class) { it?.let { ReflectivePolymorphicSerializer(it) } }
}
