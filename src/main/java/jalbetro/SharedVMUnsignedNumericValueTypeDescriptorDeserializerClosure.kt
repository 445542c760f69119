/*
 * Turns a serial type name into a ReflectivePolymorphicSerializer for
 * VMUnsignedNumericValueTypeDescriptor by loading the name as a Java class; null gives null, and a
 * name that no class matches throws SerializationException.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.VMUnsignedNumericValueTypeDescriptor

import utils.ReflectivePolymorphicSerializer

object SharedVMUnsignedNumericValueTypeDescriptorDeserializerClosure :
    (String?) -> DeserializationStrategy<VMUnsignedNumericValueTypeDescriptor>? {
    override fun invoke(typeName: String?): DeserializationStrategy<VMUnsignedNumericValueTypeDescriptor>? =
        typeName?.let {
            ReflectivePolymorphicSerializer<VMUnsignedNumericValueTypeDescriptor>(it)
        }
}
