package utils

import kotlinx.serialization.DeserializationStrategy

/**
 * Given a string representing a class name, return a reflective serializer/deserializer using it.  This
 * is the other half of the mapping between an instance and a runtime type name string.
 */
object ReflectivePolymorphicDeserializerFactory : (String?) -> DeserializationStrategy<*>? {
    override fun invoke(className: String?): DeserializationStrategy<*>? {
        // A missing class name yields no deserializer.
        val name = className ?: return null
        if (!isKSerializableClass(name)) {
            return null
        }
        return ReflectivePolymorphicSerializer<HasKSerializable>(name)
    }

    private fun isKSerializableClass(name: String): Boolean {
        val baseType = HasKSerializable::class.java
        val type = try {
            // initialize=false avoids running static initializers while checking the name.
            Class.forName(name, false, baseType.classLoader)
        } catch (e: ClassNotFoundException) {
            return false
        }
        // Names not found, or not HasKSerializable subtypes, yield null.
        return baseType.isAssignableFrom(type)
    }

}
