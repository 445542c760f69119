/*
 * Builds a serializer for the AssertionStructureCheck sealed hierarchy that covers its four leaf
 * subclasses, creating a new instance on each call to invoke. The object is itself a zero-argument
 * function, so callers get the serializer by invoking it.
 */
package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

internal object SpecTypeSingleGeneratedFromBasicRuleAssertionStructureCheckCompanionClosure : () -> KSerializer<Any> {
	/**
	 * The subclass array and the serializer array are matched by position, so IFFBothFalse at
	 * index 0 pairs with its serializer at index 0. A new subclass must go into the same slot in
	 * both arrays. The cast only widens the static type.
	 */
	@Suppress("UNCHECKED_CAST")
	operator override fun invoke(): KSerializer<Any> = SealedClassSerializer(
		"spec.cvlast.SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck",
		SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck::class,
		arrayOf<KClass<out SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck>>(
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.IFFBothFalse::class,
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.IFFBothTrue::class,
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.LeftOperand::class,
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.RightOperand::class
		),
		arrayOf<KSerializer<out SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck>>(
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.IFFBothFalse.serializer(),
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.IFFBothTrue.serializer(),
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.LeftOperand.serializer(),
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.RightOperand.serializer()
		)
	) as KSerializer<Any>
}
