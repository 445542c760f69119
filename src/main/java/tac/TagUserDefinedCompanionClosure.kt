// The annotated constructor of SealedClassSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package tac

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

/**
 * Builds a sealed-class serializer for Tag.UserDefined over its two subclasses, Struct and
 * UninterpretedSort. Values are tagged with the subclass serial name, which picks the serializer
 * on decode.
 */
internal object TagUserDefinedCompanionClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val baseClass = Tag.UserDefined::class
    val kcs = kotlin.arrayOf<KClass<out Tag.UserDefined>>(tac.Tag.UserDefined.Struct::class, tac.Tag.UserDefined.UninterpretedSort::class)
    // Order must match kcs, because entries pair by index; both subclasses provide their own
    // serializer().
    val serializers = kotlin.arrayOf<KSerializer<out Tag.UserDefined>>(Tag.UserDefined.Struct.serializer(), Tag.UserDefined.UninterpretedSort.serializer())
    return SealedClassSerializer("tac.Tag.UserDefined", baseClass, kcs, serializers, kotlin.arrayOf()) as KSerializer<Any>
  }
}
