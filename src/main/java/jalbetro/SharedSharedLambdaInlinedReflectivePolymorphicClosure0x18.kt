package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.EmbeddableVMTypeDescriptor

import utils.ReflectivePolymorphicSerializer

object SharedSharedLambdaInlinedReflectivePolymorphicClosure0x18 :
    (String?) -> DeserializationStrategy<EmbeddableVMTypeDescriptor>? {
    override fun invoke(typeName: String?): DeserializationStrategy<EmbeddableVMTypeDescriptor>? =
        typeName?.let { ReflectivePolymorphicSerializer<EmbeddableVMTypeDescriptor>(it) }
}
