package spec.cvlast

import utils.HasKSerializable

/** An annotation on a CVL expression, serialized by its class name. */
interface ExpressionAnnotation : HasKSerializable
