/*
 * Returns a serializer for the whole GeneratedFromBasicRule hierarchy, built fresh on each invoke
 * call and typed as KSerializer<Any> through an unchecked cast.
 */
package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

internal object SpecTypeSingleGeneratedFromBasicRuleCompanionClosure : () -> KSerializer<Any> {
	/**
	 * Only concrete leaves are registered here. The four AssertionStructureCheck subclasses appear
	 * one by one instead of their sealed parent, each with the same serializer() the
	 * AssertionStructureCheck closure uses, so both serializers encode those leaves identically.
	 * Both arrays hold eight entries in matching order, and if their lengths differ the
	 * SealedClassSerializer constructor throws IllegalArgumentException.
	 */
	@Suppress("UNCHECKED_CAST")
	operator override fun invoke(): KSerializer<Any> = SealedClassSerializer(
		"spec.cvlast.SpecType.Single.GeneratedFromBasicRule",
		SpecType.Single.GeneratedFromBasicRule::class,
		arrayOf<KClass<out SpecType.Single.GeneratedFromBasicRule>>(
			SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck::class,
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.IFFBothFalse::class,
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.IFFBothTrue::class,
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.LeftOperand::class,
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.RightOperand::class,
			SpecType.Single.GeneratedFromBasicRule.RedundantRequireCheck::class,
			SpecType.Single.GeneratedFromBasicRule.TrivialInvariantCheck::class,
			SpecType.Single.GeneratedFromBasicRule.VacuityCheck::class
		),
		arrayOf<KSerializer<out SpecType.Single.GeneratedFromBasicRule>>(
			SpecType.Single.GeneratedFromBasicRule.AssertTautologyCheck.serializer(),
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.IFFBothFalse.serializer(),
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.IFFBothTrue.serializer(),
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.LeftOperand.serializer(),
			SpecType.Single.GeneratedFromBasicRule.AssertionStructureCheck.RightOperand.serializer(),
			SpecType.Single.GeneratedFromBasicRule.RedundantRequireCheck.serializer(),
			SpecType.Single.GeneratedFromBasicRule.TrivialInvariantCheck.serializer(),
			SpecType.Single.GeneratedFromBasicRule.VacuityCheck.serializer()
		)
	) as KSerializer<Any>
}
