/*
 * Provides VMMappingDescriptor's default deserializer for discriminators that have no registered
 * subclass.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.VMMappingDescriptor
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [VMMappingDescriptor] subclasses.
 */
object SharedVMMappingDescriptorDeserializerClosure : Function1<String?, DeserializationStrategy<VMMappingDescriptor>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<VMMappingDescriptor>? {
        // The elvis returns null when no discriminator was read; any string, known or not, goes to
        // ReflectivePolymorphicSerializer.
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
