/*
 * The suppression lets this file use ObjectSerializer from the library's internal package, which
 * the compiler would otherwise reject as not visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object SpecTypeSingleInCodeAssertionsClosure : () -> KSerializer<Any> {
	/**
	 * Decoding returns the single InCodeAssertions object, and the empty array adds no class
	 * annotations.
	 */
	@Suppress("UNCHECKED_CAST")
	operator override fun invoke(): KSerializer<Any> = ObjectSerializer(
		"spec.cvlast.SpecType.Single.InCodeAssertions",
		SpecType.Single.InCodeAssertions,
		arrayOf()
	) as KSerializer<Any>
}
