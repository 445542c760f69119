/*
 * Builds a sealed serializer for Bytes1Array whose only subtypes are the PackedBytes and
 * StringType objects, each encoded with no fields under its qualified serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the sealed serializer covering all Bytes1Array subclasses.
internal object CVLTypePureCVLTypeDynamicArrayBytes1ArrayCompanionClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        // Position pairs each KClass with its serializer. These serial names match the ones used
        // for the same two objects in the DynamicArray and CVLArrayType serializers.
        return SealedClassSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.Bytes1Array", CVLType.PureCVLType.DynamicArray.Bytes1Array::class as KClass<Any>, arrayOf<KClass<out Any>>(CVLType.PureCVLType.DynamicArray.PackedBytes::class, CVLType.PureCVLType.DynamicArray.StringType::class), arrayOf<KSerializer<out Any>>(ObjectSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes", CVLType.PureCVLType.DynamicArray.PackedBytes, emptyArray()), ObjectSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType", CVLType.PureCVLType.DynamicArray.StringType, emptyArray())), emptyArray());
    }
}
