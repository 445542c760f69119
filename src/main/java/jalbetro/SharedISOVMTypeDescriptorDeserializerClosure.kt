/*
 * Returns null when no discriminator was read. Otherwise it builds a
 * ReflectivePolymorphicSerializer for ISOVMTypeDescriptor from that string.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.ISOVMTypeDescriptor

import utils.ReflectivePolymorphicSerializer

object SharedISOVMTypeDescriptorDeserializerClosure :
    (String?) -> DeserializationStrategy<ISOVMTypeDescriptor>? {
    override fun invoke(typeName: String?): DeserializationStrategy<ISOVMTypeDescriptor>? =
        typeName?.let { ReflectivePolymorphicSerializer<ISOVMTypeDescriptor>(it) }
}
