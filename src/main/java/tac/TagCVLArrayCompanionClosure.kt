// The annotated constructors of these serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package tac

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

/**
 * Builds a sealed-class serializer for Tag.CVLArray. It writes each value together with its
 * concrete subclass's serial name. Decoding reads that name and hands off to the subclass
 * serializer registered under it.
 */
internal object TagCVLArrayCompanionClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val baseClass = Tag.CVLArray::class
    val kcs = kotlin.arrayOf<KClass<out Tag.CVLArray>>(tac.Tag.CVLArray.ComplexArray::class, tac.Tag.CVLArray.RawArray::class, tac.Tag.CVLArray.UserArray::class)
    // Index-aligned with kcs: the two singletons get ObjectSerializers, and UserArray uses its own
    // serializer().
    val serializers = kotlin.arrayOf<KSerializer<out Tag.CVLArray>>(ObjectSerializer("tac.Tag.CVLArray.ComplexArray", Tag.CVLArray.ComplexArray, kotlin.arrayOf()), ObjectSerializer("tac.Tag.CVLArray.RawArray", Tag.CVLArray.RawArray, kotlin.arrayOf()), Tag.CVLArray.UserArray.serializer())
    // The annotation array is empty. The unchecked cast gives every closure the same
    // Function0<KSerializer<Any>> type.
    return SealedClassSerializer("tac.Tag.CVLArray", baseClass, kcs, serializers, kotlin.arrayOf()) as KSerializer<Any>
  }
}
