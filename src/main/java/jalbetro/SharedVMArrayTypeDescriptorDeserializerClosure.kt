/*
 * Resolves VMArrayTypeDescriptor subclasses during decoding from the discriminator alone.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.VMArrayTypeDescriptor
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [VMArrayTypeDescriptor] subclasses.
 */
object SharedVMArrayTypeDescriptorDeserializerClosure : Function1<String?, DeserializationStrategy<VMArrayTypeDescriptor>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<VMArrayTypeDescriptor>? {
        // If classDiscriminator is null, the elvis exits with null; otherwise the serializer's
        // type argument is inferred from the return type.
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
