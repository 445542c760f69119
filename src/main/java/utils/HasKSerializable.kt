package utils

/** A value of an open type that is serialized by its Java class name through [ReflectivePolymorphicSerializer]. */
interface HasKSerializable

/** A [HasKSerializable] that the `jalbetro.GeneralUtils` module serializes polymorphically. */
interface AmbiSerializable : HasKSerializable

/** A [HasKSerializable] whose serializer adapts it to another serialized form. */
interface SerializableWithAdapter : HasKSerializable
