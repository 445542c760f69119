// ObjectSerializer's constructor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tac

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns a new ObjectSerializer on each call that writes the Tag.Bit512 singleton under
 * "tac.Tag.Bit512" and decodes to that same instance.
 */
internal object TagBit512Closure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> = ObjectSerializer("tac.Tag.Bit512", Tag.Bit512, kotlin.arrayOf()) as KSerializer<Any>
}
