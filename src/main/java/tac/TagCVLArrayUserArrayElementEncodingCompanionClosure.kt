// createSimpleEnumSerializer is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tac

import kotlinx.serialization.KSerializer

/**
 * Builds an enum serializer for UserArray.ElementEncoding from values(), whose order fixes the
 * element index each constant gets. Formats such as JSON write the constant name instead.
 */
internal object TagCVLArrayUserArrayElementEncodingCompanionClosure : Function0<KSerializer<Any>> {
  override operator fun invoke(): KSerializer<Any> = kotlinx.serialization.internal.createSimpleEnumSerializer("tac.Tag.CVLArray.UserArray.ElementEncoding", tac.Tag.CVLArray.UserArray.ElementEncoding.values()) as KSerializer<Any>
}
