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
 * Builds the top-level polymorphic serializer for Tag as one flat sealed hierarchy. It registers
 * the thirteen leaf subclasses directly, including those nested under CVLArray, Map and
 * UserDefined, but not those intermediate sealed types themselves. Encoding writes the leaf's
 * serial name with its data, and decoding reads that name and dispatches to the matching
 * serializer.
 */
internal object TagCompanionClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val baseClass = Tag::class
    // Position i here must pair with position i in serializers. Both arrays list the same thirteen
    // classes in the same order.
    val kcs = kotlin.arrayOf<KClass<out Tag>>(tac.Tag.Bit256::class, tac.Tag.Bit512::class, tac.Tag.BlockchainState::class, tac.Tag.Bool::class, tac.Tag.CVLArray.ComplexArray::class, tac.Tag.CVLArray.RawArray::class, tac.Tag.CVLArray.UserArray::class, tac.Tag.Int::class, tac.Tag.ByteMap::class, tac.Tag.GhostMap::class, tac.Tag.WordMap::class, tac.Tag.UserDefined.Struct::class, tac.Tag.UserDefined.UninterpretedSort::class)
    // The singletons use ObjectSerializer with the same serial names as their standalone closures.
    // UserArray, GhostMap, Struct and UninterpretedSort use their own serializer().
    val serializers = kotlin.arrayOf<KSerializer<out Tag>>(ObjectSerializer("tac.Tag.Bit256", Tag.Bit256, kotlin.arrayOf()), ObjectSerializer("tac.Tag.Bit512", Tag.Bit512, kotlin.arrayOf()), ObjectSerializer("tac.Tag.BlockchainState", Tag.BlockchainState, kotlin.arrayOf()), ObjectSerializer("tac.Tag.Bool", Tag.Bool, kotlin.arrayOf()), ObjectSerializer("tac.Tag.CVLArray.ComplexArray", Tag.CVLArray.ComplexArray, kotlin.arrayOf()), ObjectSerializer("tac.Tag.CVLArray.RawArray", Tag.CVLArray.RawArray, kotlin.arrayOf()), Tag.CVLArray.UserArray.serializer(), ObjectSerializer("tac.Tag.Int", Tag.Int, kotlin.arrayOf()), ObjectSerializer("tac.Tag.ByteMap", Tag.ByteMap, kotlin.arrayOf()), Tag.GhostMap.serializer(), ObjectSerializer("tac.Tag.WordMap", Tag.WordMap, kotlin.arrayOf()), Tag.UserDefined.Struct.serializer(), Tag.UserDefined.UninterpretedSort.serializer())
    return SealedClassSerializer("tac.Tag", baseClass, kcs, serializers, kotlin.arrayOf()) as KSerializer<Any>
  }
}
