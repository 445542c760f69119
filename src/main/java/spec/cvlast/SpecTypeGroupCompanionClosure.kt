/*
 * Returns a serializer for the sealed SpecType.Group hierarchy that records which subclass a value
 * is. It pairs InvariantCheck with its generated serializer and the StaticEnvFree singleton with
 * an object serializer. The suppressions permit the unchecked cast and references to library
 * members the compiler would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

/** Lazily builds the sealed-class serializer for [SpecType.Group]. */
internal object SpecTypeGroupCompanionClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        // The class array and the serializer array are matched by position, so reordering one
        // without the other pairs subclasses with the wrong serializer.
        return SealedClassSerializer(
            "spec.cvlast.SpecType.Group",
            SpecType.Group::class,
            arrayOf<KClass<out SpecType.Group>>(
                SpecType.Group.InvariantCheck::class,
                SpecType.Group.StaticEnvFree::class
            ),
            arrayOf<KSerializer<out SpecType.Group>>(
                SpecType.Group.InvariantCheck.serializer(),
                ObjectSerializer("spec.cvlast.SpecType.Group.StaticEnvFree", SpecType.Group.StaticEnvFree, emptyArray())
            ),
            emptyArray()
        ) as KSerializer<Any>
    }
}
