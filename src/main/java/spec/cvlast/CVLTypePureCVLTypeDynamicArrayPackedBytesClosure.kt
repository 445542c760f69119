/*
 * Each invoke returns a new ObjectSerializer for the PackedBytes singleton, which encodes no
 * fields and decodes back to that same instance under its qualified serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for PackedBytes.
internal object CVLTypePureCVLTypeDynamicArrayPackedBytesClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        return ObjectSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.PackedBytes", CVLType.PureCVLType.DynamicArray.PackedBytes, emptyArray());
    }
}
