/*
 * Each invoke returns a new kotlinx ObjectSerializer for the Bottom singleton; the file-level
 * suppressions allow calling that library-internal constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for Bottom.
internal object CVLTypePureCVLTypeBottomClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        return ObjectSerializer("spec.cvlast.CVLType.PureCVLType.Bottom", CVLType.PureCVLType.Bottom, emptyArray());
    }
}
