/*
 * Chooses a serializer for a HasKSerializable value from its runtime class, so the type name
 * written is that class's Java name.
 */
package jalbetro

import kotlinx.serialization.SerializationStrategy

import utils.HasKSerializable
import utils.ReflectivePolymorphicSerializer

object SharedVMUnsignedNumericValueTypeDescriptorSerializerClosure :
    (HasKSerializable) -> SerializationStrategy<*>? {
    override fun invoke(value: HasKSerializable): SerializationStrategy<*>? =
        ReflectivePolymorphicSerializer(value::class.java)
}
