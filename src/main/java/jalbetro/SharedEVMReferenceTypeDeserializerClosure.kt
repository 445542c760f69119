/*
 * Gives Shared the deserializer it falls back on for EVMReferenceType when the discriminator
 * matches no registered subclass.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.typedescriptors.EVMTypeDescriptor
import utils.ReflectivePolymorphicSerializer

/**
 * Required to deconstruct serialized [EVMTypeDescriptor.EVMReferenceType] subclasses.
 */
object SharedEVMReferenceTypeDeserializerClosure : Function1<String?, DeserializationStrategy<EVMTypeDescriptor.EVMReferenceType>?> {
    override operator fun invoke(classDiscriminator: String?): DeserializationStrategy<EVMTypeDescriptor.EVMReferenceType>? {
        // A null discriminator makes invoke return null at once; any other string is handed
        // unchanged to ReflectivePolymorphicSerializer.
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
