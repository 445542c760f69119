package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.VMReferenceTypeDescriptor
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [VMReferenceTypeDescriptor] subclasses.
 */
object SharedSharedLambdaInlinedReflectivePolymorphicClosure0x30 : Function1<String?, DeserializationStrategy<VMReferenceTypeDescriptor>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<VMReferenceTypeDescriptor>? {
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
