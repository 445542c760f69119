/*
 * Produces a kotlinx SealedClassSerializer for CVLArrayType, which picks the subclass serializer
 * by runtime class when encoding and by serial name when decoding. The suppressions permit the
 * library-internal constructor and the cast to KClass<Any>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the sealed serializer covering all CVLArrayType subclasses.
internal object CVLTypePureCVLTypeCVLArrayTypeCompanionClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        // The subclass and serializer arrays are matched by position, so a new subclass needs both
        // entries at the same index. PackedBytes and StringType are objects and get
        // ObjectSerializers, while the rest use their generated serializer(). The trailing
        // emptyArray supplies no class annotations.
        return SealedClassSerializer("spec.cvlast.CVLType.PureCVLType.CVLArrayType", CVLType.PureCVLType.CVLArrayType::class as KClass<Any>, arrayOf<KClass<out Any>>(CVLType.PureCVLType.ArrayLiteral::class, CVLType.PureCVLType.DynamicArray.PackedBytes::class, CVLType.PureCVLType.DynamicArray.StringType::class, CVLType.PureCVLType.DynamicArray.WordAligned::class, CVLType.PureCVLType.StaticArray::class), arrayOf<KSerializer<out Any>>(CVLType.PureCVLType.ArrayLiteral.serializer(), ObjectSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes", CVLType.PureCVLType.DynamicArray.PackedBytes, emptyArray()), ObjectSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType", CVLType.PureCVLType.DynamicArray.StringType, emptyArray()), CVLType.PureCVLType.DynamicArray.WordAligned.serializer(), CVLType.PureCVLType.StaticArray.serializer()), emptyArray());
    }
}
