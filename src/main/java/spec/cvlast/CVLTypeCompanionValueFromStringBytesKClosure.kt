/*
 * Builds BytesK(k) for valueFromString once a bytes width has parsed.
 */
package spec.cvlast

internal object CVLTypeCompanionValueFromStringBytesKClosure : (Int) -> CVLType.PureCVLType.Primitive.BytesK {
    override fun invoke(k: Int): CVLType.PureCVLType.Primitive.BytesK = CVLType.PureCVLType.Primitive.BytesK(k)
}
