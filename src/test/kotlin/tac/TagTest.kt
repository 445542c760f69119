/*
 * Holds the two JSON helpers that the CVL type tests also use, and applies them to the Tag
 * hierarchy. Every subtype must round-trip under Tag, and the Map, CVLArray and UserDefined bases
 * must refuse names outside their subtree. Object and enum serializers are also tested on their
 * own.
 */
package tac

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Checks that each value round-trips under [serializer], written with its qualified class name as its type. */
fun <T : Any> assertRoundTrips(serializer: KSerializer<T>, values: List<T>) {
    for (value in values) {
        val text = Json.encodeToString(serializer, value)
        // qualifiedName gives the Kotlin dotted form, e.g. tac.Tag.Bit256 rather than the Java
        // tac.Tag$Bit256, so the type tag must follow Kotlin naming.
        assertEquals(value::class.qualifiedName, Json.parseToJsonElement(text).jsonObject.getValue("type").jsonPrimitive.content)
        val back = Json.decodeFromString(serializer, text)
        // Only the runtime class is compared, so the field values of data-carrying subtypes are
        // not checked.
        assertEquals(value::class, back::class)
    }
}

/** Checks that [serializer] refuses a value of the type named [foreign]. */
fun assertRefuses(serializer: KSerializer<*>, foreign: String) {
    // The input is a bare object with only a type field, and any SerializationException counts as
    // a refusal.
    assertFailsWith<SerializationException> { Json.decodeFromString(serializer, """{"type":"$foreign"}""") }
}

class TagTest {
    @Test
    fun everyTagRoundTrips() {
        assertRoundTrips(Tag.serializer(), listOf(
            Tag.Bit256, Tag.Bit512, Tag.BlockchainState, Tag.Bool, Tag.Int, Tag.ByteMap, Tag.WordMap, Tag.GhostMap(),
            Tag.CVLArray.ComplexArray, Tag.CVLArray.RawArray, Tag.CVLArray.UserArray(),
            Tag.UserDefined.Struct(), Tag.UserDefined.UninterpretedSort(),
        ))
        // Pins the exact text: an object encodes as a lone type field holding its Kotlin qualified
        // name.
        assertEquals("{\"type\":\"tac.Tag.Bit256\"}", Json.encodeToString(Tag.serializer(), Tag.Bit256))
    }

    @Test
    fun narrowerBasesTakeOnlyTheirOwn() {
        assertRoundTrips(Tag.Map.serializer(), listOf(Tag.ByteMap, Tag.GhostMap(), Tag.WordMap))
        assertRefuses(Tag.Map.serializer(), "tac.Tag.Bool")
        assertRoundTrips(Tag.CVLArray.serializer(), listOf(Tag.CVLArray.RawArray, Tag.CVLArray.UserArray()))
        assertRefuses(Tag.CVLArray.serializer(), "tac.Tag.ByteMap")
        assertRoundTrips(Tag.UserDefined.serializer(), listOf(Tag.UserDefined.Struct()))
        assertRefuses(Tag.UserDefined.serializer(), "tac.Tag.Int")
    }

    @Test
    fun objectAndEnumSerializers() {
        assertEquals(Tag.Bit512, Json.decodeFromString(Tag.Bit512.serializer(), Json.encodeToString(Tag.Bit512.serializer(), Tag.Bit512)))
        val encoding = Tag.CVLArray.UserArray.ElementEncoding.serializer()
        // The enum encodes as its constant name in quotes, with no type wrapper.
        assertEquals("\"Signed\"", Json.encodeToString(encoding, Tag.CVLArray.UserArray.ElementEncoding.Signed))
        assertEquals(Tag.CVLArray.UserArray.ElementEncoding.Unsigned, Json.decodeFromString(encoding, "\"Unsigned\""))
    }
}
