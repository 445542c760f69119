/*
 * Acts as the default VMStructDescriptor deserializer, building a ReflectivePolymorphicSerializer
 * from the discriminator string.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.VMStructDescriptor
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [VMStructDescriptor] subclasses.
 */
object SharedVMStructDescriptorDeserializerClosure : Function1<String?, DeserializationStrategy<VMStructDescriptor>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<VMStructDescriptor>? {
        // A null discriminator returns null immediately; otherwise the name is passed on
        // unchanged.
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
