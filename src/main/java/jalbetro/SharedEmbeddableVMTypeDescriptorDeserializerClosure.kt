/*
 * Maps the discriminator of an EmbeddableVMTypeDescriptor to a ReflectivePolymorphicSerializer for
 * that name. When no discriminator was read, it returns null instead.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.EmbeddableVMTypeDescriptor

import utils.ReflectivePolymorphicSerializer

object SharedEmbeddableVMTypeDescriptorDeserializerClosure :
    (String?) -> DeserializationStrategy<EmbeddableVMTypeDescriptor>? {
    override fun invoke(typeName: String?): DeserializationStrategy<EmbeddableVMTypeDescriptor>? =
        typeName?.let { ReflectivePolymorphicSerializer<EmbeddableVMTypeDescriptor>(it) }
}
