/*
 * Supplies the default deserializer for EVMArrayLikeType, which is the only side Shared registers
 * for that base.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.EVMTypeDescriptor
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [EVMTypeDescriptor.EVMArrayLikeType] subclasses.
 */
object SharedEVMArrayLikeTypeDeserializerClosure : Function1<String?, DeserializationStrategy<EVMTypeDescriptor.EVMArrayLikeType>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<EVMTypeDescriptor.EVMArrayLikeType>? {
        // When the discriminator is absent, the elvis returns null from invoke before any
        // serializer is built; otherwise the target type comes from the declared return type.
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
