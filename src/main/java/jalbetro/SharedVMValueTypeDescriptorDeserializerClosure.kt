/*
 * Resolves a type name, read as a Java class name, to a ReflectivePolymorphicSerializer typed as
 * VMValueTypeDescriptor; a null name resolves to null.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.VMValueTypeDescriptor

import utils.ReflectivePolymorphicSerializer

object SharedVMValueTypeDescriptorDeserializerClosure :
    (String?) -> DeserializationStrategy<VMValueTypeDescriptor>? {
    override fun invoke(typeName: String?): DeserializationStrategy<VMValueTypeDescriptor>? =
        typeName?.let { ReflectivePolymorphicSerializer<VMValueTypeDescriptor>(it) }
}
