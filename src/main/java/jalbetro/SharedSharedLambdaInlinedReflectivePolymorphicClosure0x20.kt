package jalbetro

import kotlinx.serialization.DeserializationStrategy

import spec.cvlast.typedescriptors.ISOVMTypeDescriptor

import utils.ReflectivePolymorphicSerializer

object SharedSharedLambdaInlinedReflectivePolymorphicClosure0x20 :
    (String?) -> DeserializationStrategy<ISOVMTypeDescriptor>? {
    override fun invoke(typeName: String?): DeserializationStrategy<ISOVMTypeDescriptor>? =
        typeName?.let { ReflectivePolymorphicSerializer<ISOVMTypeDescriptor>(it) }
}
