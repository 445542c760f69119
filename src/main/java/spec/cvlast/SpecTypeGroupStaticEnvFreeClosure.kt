/*
 * Returns a serializer for the StaticEnvFree singleton that writes it as an empty structure and
 * decodes back to that same instance. It uses the serial name the Group serializer registers and
 * attaches no annotations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object SpecTypeGroupStaticEnvFreeClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        return ObjectSerializer("spec.cvlast.SpecType.Group.StaticEnvFree", SpecType.Group.StaticEnvFree, emptyArray()) as KSerializer<Any>
    }
}
