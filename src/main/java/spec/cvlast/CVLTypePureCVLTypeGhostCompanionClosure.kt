/*
 * Builds a sealed serializer for Ghost over its Function and Mapping subclasses, both using their
 * generated serializers. The suppressions allow the internal constructor and the KClass<Any> cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Lazily builds the sealed serializer covering all Ghost subclasses.
internal object CVLTypePureCVLTypeGhostCompanionClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        // Keep the class and serializer arrays in the same order, since entries are matched by
        // index.
        return SealedClassSerializer("spec.cvlast.CVLType.PureCVLType.Ghost", CVLType.PureCVLType.Ghost::class as KClass<Any>, arrayOf<KClass<out Any>>(CVLType.PureCVLType.Ghost.Function::class, CVLType.PureCVLType.Ghost.Mapping::class), arrayOf<KSerializer<out Any>>(CVLType.PureCVLType.Ghost.Function.serializer(), CVLType.PureCVLType.Ghost.Mapping.serializer()), emptyArray());
    }
}
