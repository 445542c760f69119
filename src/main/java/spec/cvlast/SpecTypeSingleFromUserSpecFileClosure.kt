/*
 * Returns an object serializer for the SpecFile singleton under the same serial name the FromUser
 * serializer registers, with no class annotations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object SpecTypeSingleFromUserSpecFileClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        return ObjectSerializer("spec.cvlast.SpecType.Single.FromUser.SpecFile", SpecType.Single.FromUser.SpecFile, emptyArray()) as KSerializer<Any>
    }
}
