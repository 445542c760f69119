/*
 * Supplies a serializer for the InvariantCheck sealed hierarchy. Each of its four subclasses is
 * encoded by its own serializer, and when decoding, the subclass is chosen by its serial name.
 */
package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

internal object SpecTypeSingleInvariantCheckCompanionClosure : () -> KSerializer<Any> {
	/**
	 * Entries in the two arrays correspond by index. When adding a subclass, keep both arrays
	 * aligned, or the constructor rejects them.
	 */
	@Suppress("UNCHECKED_CAST")
	operator override fun invoke(): KSerializer<Any> = SealedClassSerializer(
		"spec.cvlast.SpecType.Single.InvariantCheck",
		SpecType.Single.InvariantCheck::class,
		arrayOf<KClass<out SpecType.Single.InvariantCheck>>(
			SpecType.Single.InvariantCheck.CustomPreservation::class,
			SpecType.Single.InvariantCheck.Initialization::class,
			SpecType.Single.InvariantCheck.Preservation::class,
			SpecType.Single.InvariantCheck.Skipped::class
		),
		arrayOf<KSerializer<out SpecType.Single.InvariantCheck>>(
			SpecType.Single.InvariantCheck.CustomPreservation.serializer(),
			SpecType.Single.InvariantCheck.Initialization.serializer(),
			SpecType.Single.InvariantCheck.Preservation.serializer(),
			SpecType.Single.InvariantCheck.Skipped.serializer()
		)
	) as KSerializer<Any>
}
