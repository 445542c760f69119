/*
 * Returns a serializer for the sealed SpecType.Single.EnvFree hierarchy, whose only registered
 * subclass, Static, is handled by its generated serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

/** Lazily builds the sealed-class serializer for [SpecType.Single.EnvFree]. */
internal object SpecTypeSingleEnvFreeCompanionClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        // Any subclass not listed in these arrays is unknown to this serializer, so encoding it
        // throws at runtime. A new subclass needs entries in both arrays at the same position.
        return SealedClassSerializer(
            "spec.cvlast.SpecType.Single.EnvFree",
            SpecType.Single.EnvFree::class,
            arrayOf<KClass<out SpecType.Single.EnvFree>>(
                SpecType.Single.EnvFree.Static::class
            ),
            arrayOf<KSerializer<out SpecType.Single.EnvFree>>(
                SpecType.Single.EnvFree.Static.serializer()
            ),
            emptyArray()
        ) as KSerializer<Any>
    }
}
