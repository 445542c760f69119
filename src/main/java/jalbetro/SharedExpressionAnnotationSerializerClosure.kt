/*
 * Takes the runtime class of an ExpressionAnnotation value and builds its serializer. Its result
 * type lets Shared pass it without wrapping.
 */
package jalbetro

import kotlinx.serialization.SerializationStrategy
import utils.HasKSerializable
import utils.ReflectivePolymorphicSerializer

object SharedExpressionAnnotationSerializerClosure : Function1<HasKSerializable, SerializationStrategy<HasKSerializable?>?> {
    override operator fun invoke(
        subclass: HasKSerializable
    ): SerializationStrategy<HasKSerializable?>? {
        return ReflectivePolymorphicSerializer(subclass.javaClass)
    }
}
