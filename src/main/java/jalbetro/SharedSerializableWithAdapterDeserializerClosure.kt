/*
 * Serves as SerializableWithAdapter's only default in Shared. It builds a
 * ReflectivePolymorphicSerializer from a present discriminator and returns null for an absent one.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import utils.ReflectivePolymorphicSerializer
import utils.SerializableWithAdapter

object SharedSerializableWithAdapterDeserializerClosure : Function1<String?, DeserializationStrategy<SerializableWithAdapter>?> {
    override fun invoke(classDiscriminator: String?): DeserializationStrategy<SerializableWithAdapter>? {
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
