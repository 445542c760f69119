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
 * Builds a sealed-class serializer for Tag.Map covering ByteMap, GhostMap and WordMap. Each value
 * is written with its subclass's serial name, and decoding uses that name to choose the subclass
 * serializer.
 */
internal object TagMapCompanionClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> {
    val baseClass = Tag.Map::class
    // Must stay index-aligned with serializers: ByteMap, GhostMap and WordMap in that order.
    val kcs = kotlin.arrayOf<KClass<out Tag.Map>>(tac.Tag.ByteMap::class, tac.Tag.GhostMap::class, tac.Tag.WordMap::class)
    // ByteMap and WordMap are singletons and need ObjectSerializer, while GhostMap supplies its
    // own serializer().
    val serializers = kotlin.arrayOf<KSerializer<out Tag.Map>>(ObjectSerializer("tac.Tag.ByteMap", Tag.ByteMap, kotlin.arrayOf()), Tag.GhostMap.serializer(), ObjectSerializer("tac.Tag.WordMap", Tag.WordMap, kotlin.arrayOf()))
    return SealedClassSerializer("tac.Tag.Map", baseClass, kcs, serializers, kotlin.arrayOf()) as KSerializer<Any>
  }
}
