/*
 * Wraps a present discriminator for VMNumericValueTypeDescriptor in a
 * ReflectivePolymorphicSerializer, giving back null only when the discriminator itself is null.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.VMNumericValueTypeDescriptor

import utils.ReflectivePolymorphicSerializer

object SharedVMNumericValueTypeDescriptorDeserializerClosure :
    (String?) -> DeserializationStrategy<VMNumericValueTypeDescriptor>? {
    override fun invoke(typeName: String?): DeserializationStrategy<VMNumericValueTypeDescriptor>? =
        typeName?.let {
            ReflectivePolymorphicSerializer<VMNumericValueTypeDescriptor>(it)
        }
}
