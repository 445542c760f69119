/*
 * Each invoke returns a new ObjectSerializer for the AccountIdentifier primitive singleton,
 * writing no fields and decoding to that same instance under its qualified serial name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Lazily builds the object serializer for AccountIdentifier.
internal object CVLTypePureCVLTypePrimitiveAccountIdentifierClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        return ObjectSerializer("spec.cvlast.CVLType.PureCVLType.Primitive.AccountIdentifier", CVLType.PureCVLType.Primitive.AccountIdentifier, emptyArray());
    }
}
