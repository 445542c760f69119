/*
 * Fallback deserializer for ExpressionAnnotation. The type name read from the input becomes a
 * ReflectivePolymorphicSerializer, while a missing name yields null.
 */
package jalbetro

import kotlinx.serialization.DeserializationStrategy
import spec.cvlast.ExpressionAnnotation
import utils.ReflectivePolymorphicSerializer

object SharedExpressionAnnotationDeserializerClosure : Function1<String?, DeserializationStrategy<ExpressionAnnotation>?> {
    override fun invoke(classDiscriminator: String?): DeserializationStrategy<ExpressionAnnotation>? {
        return ReflectivePolymorphicSerializer(classDiscriminator ?: return null)
    }
}
