// The annotated constructors of these serializers are internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package tac

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

internal object TagCompanionClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val baseClass = Tag::class
    val kcs = kotlin.arrayOf<KClass<out Tag>>(tac.Tag.Bit256::class, tac.Tag.Bit512::class, tac.Tag.BlockchainState::class, tac.Tag.Bool::class, tac.Tag.CVLArray.ComplexArray::class, tac.Tag.CVLArray.RawArray::class, tac.Tag.CVLArray.UserArray::class, tac.Tag.Int::class, tac.Tag.ByteMap::class, tac.Tag.GhostMap::class, tac.Tag.WordMap::class, tac.Tag.UserDefined.Struct::class, tac.Tag.UserDefined.UninterpretedSort::class)
    val serializers = kotlin.arrayOf<KSerializer<out Tag>>(ObjectSerializer("tac.Tag.Bit256", Tag.Bit256, kotlin.arrayOf()) as KSerializer<tac.Tag.Bit256>, ObjectSerializer("tac.Tag.Bit512", Tag.Bit512, kotlin.arrayOf()) as KSerializer<tac.Tag.Bit512>, ObjectSerializer("tac.Tag.BlockchainState", Tag.BlockchainState, kotlin.arrayOf()) as KSerializer<tac.Tag.BlockchainState>, ObjectSerializer("tac.Tag.Bool", Tag.Bool, kotlin.arrayOf()) as KSerializer<tac.Tag.Bool>, ObjectSerializer("tac.Tag.CVLArray.ComplexArray", Tag.CVLArray.ComplexArray, kotlin.arrayOf()) as KSerializer<tac.Tag.CVLArray.ComplexArray>, ObjectSerializer("tac.Tag.CVLArray.RawArray", Tag.CVLArray.RawArray, kotlin.arrayOf()) as KSerializer<tac.Tag.CVLArray.RawArray>, Tag.CVLArray.UserArray.serializer() as KSerializer<tac.Tag.CVLArray.UserArray>, ObjectSerializer("tac.Tag.Int", Tag.Int, kotlin.arrayOf()) as KSerializer<tac.Tag.Int>, ObjectSerializer("tac.Tag.ByteMap", Tag.ByteMap, kotlin.arrayOf()) as KSerializer<tac.Tag.ByteMap>, Tag.GhostMap.serializer() as KSerializer<tac.Tag.GhostMap>, ObjectSerializer("tac.Tag.WordMap", Tag.WordMap, kotlin.arrayOf()) as KSerializer<tac.Tag.WordMap>, Tag.UserDefined.Struct.serializer() as KSerializer<tac.Tag.UserDefined.Struct>, Tag.UserDefined.UninterpretedSort.serializer() as KSerializer<tac.Tag.UserDefined.UninterpretedSort>)
    return SealedClassSerializer("tac.Tag", baseClass, kcs, serializers, kotlin.arrayOf()) as KSerializer<Any>
  }
}
