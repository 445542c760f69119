/*
 * Falls back to a ReflectivePolymorphicSerializer when decoding a VMStaticArrayType whose
 * discriminator has no registered subclass.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.VMStaticArrayType
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [VMStaticArrayType] subclasses.
 */
object SharedVMStaticArrayTypeDeserializerClosure : Function1<String?, DeserializationStrategy<VMStaticArrayType>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<VMStaticArrayType>? {
        // An absent discriminator ends invoke with null through the elvis.
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
