/*
 * Tests reflective polymorphic serialization, where the JSON type field carries the Java class
 * name. Json instances built on the GeneralUtils or Shared serializer modules encode
 * AmbiSerializable and ContractAliasDefinition values, either directly or through the
 * interface-typed property of Holder. Enums, and values whose serializer is primitive, are wrapped
 * in an object with type and value fields. The last test checks that the deserializer factory
 * rejects a class name it does not handle.
 */
package utils

import jalbetro.GeneralUtils
import jalbetro.Shared
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertNull
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import spec.cvlast.ContractAliasDefinition

class ReflectivePolymorphicSerializerTest {
    @Serializable
    data class Note(val text: String) : AmbiSerializable

    @Serializable
    data class Alias(val name: String, val contract: String) : ContractAliasDefinition

    enum class Color : AmbiSerializable { RED, GREEN }

    /**
     * The custom serializer has a STRING descriptor, so the value encodes as a plain string, and
     * the test expects it to be wrapped the same way as an enum.
     */
    @Serializable(with = Id.Serializer::class)
    data class Id(val value: String) : AmbiSerializable {
        object Serializer : KSerializer<Id> {
            override val descriptor = PrimitiveSerialDescriptor("utils.Id", PrimitiveKind.STRING)
            override fun serialize(encoder: Encoder, value: Id) = encoder.encodeString(value.value)
            override fun deserialize(decoder: Decoder) = Id(decoder.decodeString())
        }
    }

    /**
     * Because b has an interface type, kotlinx.serialization serializes it polymorphically, and
     * that is where the wrapping is checked.
     */
    @Serializable
    data class Holder(val b: AmbiSerializable)

    private val json = Json { serializersModule = GeneralUtils }

    @Test
    fun roundTripsByJavaClassName() {
        val text = json.encodeToString(PolymorphicSerializer(AmbiSerializable::class), Note("hi"))
        // Java naming of a nested class uses a dollar sign, e.g.
        // utils.ReflectivePolymorphicSerializerTest$Note, unlike the Kotlin qualified name used by
        // the tac helpers.
        assertEquals(Note::class.java.name, Json.parseToJsonElement(text).jsonObject.getValue("type").jsonPrimitive.content)
        assertEquals(Note("hi"), json.decodeFromString(PolymorphicSerializer(AmbiSerializable::class), text))

        val shared = Json { serializersModule = Shared }
        val alias = shared.encodeToString(PolymorphicSerializer(ContractAliasDefinition::class), Alias("a", "C"))
        // The type field comes first, followed by the class's own fields in declaration order.
        assertEquals("""{"type":"${Alias::class.java.name}","name":"a","contract":"C"}""", alias)
        assertEquals(Alias("a", "C"), shared.decodeFromString(PolymorphicSerializer(ContractAliasDefinition::class), alias))
    }

    @Test
    fun enumsAndPrimitivesAreWrapped() {
        val color = """{"b":{"type":"${Color::class.java.name}","value":"GREEN"}}"""
        assertEquals(Holder(Color.GREEN), json.decodeFromString<Holder>(color))
        assertEquals(color, json.encodeToString(Holder.serializer(), Holder(Color.GREEN)))
        val id = json.encodeToString(Holder.serializer(), Holder(Id("x")))
        assertEquals("""{"b":{"type":"${Id::class.java.name}","value":"x"}}""", id)
        assertEquals(Holder(Id("x")), json.decodeFromString<Holder>(id))
    }

    @Test
    fun unknownAndForeignClasses() {
        // A real JDK class name makes the factory return null rather than a deserializer.
        assertNull(ReflectivePolymorphicDeserializerFactory("java.lang.String"))
        assertFailsWith<SerializationException> { json.decodeFromString<Holder>("""{"b":{"type":"no.such.Type"}}""") }
    }
}
