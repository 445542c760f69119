/*
 * Decodes VMReferenceTypeDescriptor subclasses through a ReflectivePolymorphicSerializer named by
 * the discriminator.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.VMReferenceTypeDescriptor
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [VMReferenceTypeDescriptor] subclasses.
 */
object SharedVMReferenceTypeDescriptorDeserializerClosure : Function1<String?, DeserializationStrategy<VMReferenceTypeDescriptor>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<VMReferenceTypeDescriptor>? {
        // With a null discriminator, invoke returns null and no serializer is built; the expected
        // type is taken from the return type.
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
