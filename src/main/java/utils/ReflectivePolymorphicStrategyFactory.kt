package utils

import kotlinx.serialization.SerializationStrategy

/**
 * For an instance that is Serializable, create a reflective serialization strategy to use
 * as a polymorphic serializer.  This is one half of the mapping between an instance and a
 * runtime type name string.
 */
object ReflectivePolymorphicStrategyFactory : (HasKSerializable) -> SerializationStrategy<*>? {
    override fun invoke(value: HasKSerializable): SerializationStrategy<*>? {
        // Keyed on the instance's runtime class; never returns null.
        return ReflectivePolymorphicSerializer(value.javaClass)
    }

}
