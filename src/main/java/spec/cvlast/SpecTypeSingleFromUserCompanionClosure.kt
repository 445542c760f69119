/*
 * Returns a serializer for the sealed SpecType.Single.FromUser hierarchy, where both registered
 * subclasses, ImportedSpecFile and SpecFile, are singletons written through object serializers. A
 * polymorphic format records the serial-name strings given here to tell the subclasses apart, and
 * they equal the names the standalone closures use for the same objects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

/** Lazily builds the sealed-class serializer for [SpecType.Single.FromUser]. */
internal object SpecTypeSingleFromUserCompanionClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        // Positions in the two arrays pair each class with its serializer, and the final empty
        // array means no class annotations.
        return SealedClassSerializer(
            "spec.cvlast.SpecType.Single.FromUser",
            SpecType.Single.FromUser::class,
            arrayOf<KClass<out SpecType.Single.FromUser>>(
                SpecType.Single.FromUser.ImportedSpecFile::class,
                SpecType.Single.FromUser.SpecFile::class
            ),
            arrayOf<KSerializer<out SpecType.Single.FromUser>>(
                ObjectSerializer("spec.cvlast.SpecType.Single.FromUser.ImportedSpecFile", SpecType.Single.FromUser.ImportedSpecFile, emptyArray()),
                ObjectSerializer("spec.cvlast.SpecType.Single.FromUser.SpecFile", SpecType.Single.FromUser.SpecFile, emptyArray())
            ),
            emptyArray()
        ) as KSerializer<Any>
    }
}
