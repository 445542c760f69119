/*
 * Builds the default decoding strategy for VMDynamicArrayTypeDescriptor from the discriminator
 * string.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.VMDynamicArrayTypeDescriptor
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [VMDynamicArrayTypeDescriptor].
 */
object SharedVMDynamicArrayTypeDescriptorDeserializerClosure : Function1<String?, DeserializationStrategy<VMDynamicArrayTypeDescriptor>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<VMDynamicArrayTypeDescriptor>? {
        // A null discriminator returns null before construction, and the format then reports the
        // missing or unknown type itself.
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
