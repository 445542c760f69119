/*
 * Returns a serializer for the ImportedSpecFile singleton that encodes it as an empty structure
 * and decodes to that same instance. Its serial name matches the one in the FromUser serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object SpecTypeSingleFromUserImportedSpecFileClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        return ObjectSerializer("spec.cvlast.SpecType.Single.FromUser.ImportedSpecFile", SpecType.Single.FromUser.ImportedSpecFile, emptyArray()) as KSerializer<Any>
    }
}
