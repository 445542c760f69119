/*
 * Builds a kotlinx.serialization serializer for the StoragePattern sealed hierarchy, with Load and
 * Store as its subtypes, exposed as a zero-argument function returning KSerializer<Any>.
 */
package spec.cvlast

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the sealed-class serializer covering the StoragePattern subtypes.
internal object CVLHookPatternStoragePatternCompanionClosure : () -> KSerializer<Any> {
    override fun invoke(): KSerializer<Any> {
        // The two arrays pair by index, so each subclass must sit at the same position as its
        // serializer; the cast to KSerializer<Any> is unchecked.
        return SealedClassSerializer(
            "spec.cvlast.CVLHookPattern.StoragePattern",
            CVLHookPattern.StoragePattern::class,
            arrayOf(
                CVLHookPattern.StoragePattern.Load::class,
                CVLHookPattern.StoragePattern.Store::class
            ),
            arrayOf(CVLHookPattern.StoragePattern.Load.serializer(), CVLHookPattern.StoragePattern.Store.serializer()),
        ) as KSerializer<Any>
    }
}
