// ObjectSerializer's constructor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tac

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Serializes the Tag.ByteMap singleton via a new ObjectSerializer. Its serial name must match the
 * ByteMap entries in the Map and Tag sealed serializers.
 */
internal object TagByteMapClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> = ObjectSerializer("tac.Tag.ByteMap", Tag.ByteMap, kotlin.arrayOf()) as KSerializer<Any>
}
