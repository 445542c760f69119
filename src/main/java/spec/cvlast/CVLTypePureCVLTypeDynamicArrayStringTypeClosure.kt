/*
 * Each invoke returns a new ObjectSerializer for the StringType singleton, which encodes no fields
 * and decodes back to that same instance under its qualified serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for StringType.
internal object CVLTypePureCVLTypeDynamicArrayStringTypeClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        return ObjectSerializer("spec.cvlast.CVLType.PureCVLType.DynamicArray.StringType", CVLType.PureCVLType.DynamicArray.StringType, emptyArray());
    }
}
