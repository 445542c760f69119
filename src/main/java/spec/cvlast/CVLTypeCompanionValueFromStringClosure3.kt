package spec.cvlast

internal object CVLTypeCompanionValueFromStringClosure3 : (Int) -> CVLType.PureCVLType.Primitive.BytesK {
    override fun invoke(p1: Int): CVLType.PureCVLType.Primitive.BytesK = CVLType.PureCVLType.Primitive.BytesK(p1)
}
