/*
 * Returns null for a missing discriminator. Otherwise it gives a ReflectivePolymorphicSerializer
 * for VMSignedNumericValueTypeDescriptor built from that string, which Shared registers separately
 * from the numeric base.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.VMSignedNumericValueTypeDescriptor

import utils.ReflectivePolymorphicSerializer

object SharedVMSignedNumericValueTypeDescriptorDeserializerClosure :
    (String?) -> DeserializationStrategy<VMSignedNumericValueTypeDescriptor>? {
    override fun invoke(typeName: String?): DeserializationStrategy<VMSignedNumericValueTypeDescriptor>? =
        typeName?.let {
            ReflectivePolymorphicSerializer<VMSignedNumericValueTypeDescriptor>(it)
        }
}
