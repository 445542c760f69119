/*
 * Checks serialization, parsing by name and layout scoping for CVL types. Polymorphic round trips
 * use the assertRoundTrips and assertRefuses helpers from the tac package. Those helpers check
 * that the JSON type field holds the qualified class name, and that each narrower base serializer
 * rejects names outside its own subtree. The other tests call CVLType.valueFromString and
 * CVLType.withScope directly and compare their results.
 */
package spec.cvlast

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import spec.cvlast.CVLType.PureCVLType
import spec.cvlast.CVLType.PureCVLType.CVLBufferEncoding
import spec.cvlast.CVLType.PureCVLType.DynamicArray
import spec.cvlast.CVLType.PureCVLType.Primitive
import spec.cvlast.abi.DataLayout
import tac.assertRefuses
import tac.assertRoundTrips

class CVLTypeTest {
    @Test
    fun everyPureCVLTypeRoundTrips() {
        // Lists one instance of each PureCVLType subtype tested here, objects and
        // default-constructed classes alike; the primitives that carry a width are checked in the
        // loop below instead.
        assertRoundTrips(PureCVLType.serializer(), listOf(
            PureCVLType.Bottom, PureCVLType.Void, PureCVLType.ArrayLiteral(), PureCVLType.StaticArray(), PureCVLType.Enum(),
            PureCVLType.Sort(), PureCVLType.Struct(), PureCVLType.TupleType(), PureCVLType.UserDefinedValueType(),
            DynamicArray.PackedBytes, DynamicArray.StringType, DynamicArray.WordAligned(),
            PureCVLType.Ghost.Function(), PureCVLType.Ghost.Mapping(),
            Primitive.AccountIdentifier, Primitive.Bool, Primitive.HashBlob, Primitive.Mathint, Primitive.CodeContract(),
            Primitive.NumberLiteral(), PureCVLType.VMInternal.BlockchainState, PureCVLType.VMInternal.RawArgs,
            PureCVLType.VMInternal.BlockchainStateMap(), PureCVLType.VMInternal.StorageReference(),
        ))
        // Full equality is asserted here because assertRoundTrips compares only classes, and a
        // width such as 256 must survive decoding, not just the UIntK class.
        for (width in listOf(Primitive.BytesK(4), Primitive.IntK(8), Primitive.UIntK(256))) {
            assertEquals(width, kotlinx.serialization.json.Json.decodeFromString(PureCVLType.serializer(),
                kotlinx.serialization.json.Json.encodeToString(PureCVLType.serializer(), width)))
        }
    }

    @Test
    fun narrowerBasesTakeOnlyTheirOwn() {
        // Each narrower base must decode its own subtypes and throw on any name outside them, e.g.
        // the array base refuses Void.
        assertRoundTrips(PureCVLType.CVLArrayType.serializer(), listOf(PureCVLType.ArrayLiteral(), DynamicArray.StringType, PureCVLType.StaticArray()))
        assertRefuses(PureCVLType.CVLArrayType.serializer(), "spec.cvlast.CVLType.PureCVLType.Void")
        assertRoundTrips(DynamicArray.serializer(), listOf(DynamicArray.PackedBytes, DynamicArray.WordAligned()))
        assertRefuses(DynamicArray.serializer(), "spec.cvlast.CVLType.PureCVLType.StaticArray")
        assertRoundTrips(DynamicArray.Bytes1Array.serializer(), listOf(DynamicArray.PackedBytes, DynamicArray.StringType))
        assertRefuses(DynamicArray.Bytes1Array.serializer(), "spec.cvlast.CVLType.PureCVLType.DynamicArray.WordAligned")
        assertRoundTrips(PureCVLType.Ghost.serializer(), listOf(PureCVLType.Ghost.Mapping()))
        assertRefuses(PureCVLType.Ghost.serializer(), "spec.cvlast.CVLType.PureCVLType.Bottom")
        // An object's own serializer accepts an empty JSON object that has no type field.
        assertEquals(PureCVLType.Bottom, kotlinx.serialization.json.Json.decodeFromString(PureCVLType.Bottom.serializer(), "{}"))
    }

    @Test
    fun primitiveTypesByName() {
        assertEquals(Primitive.Bool, CVLType.valueFromString("bool"))
        assertEquals(Primitive.AccountIdentifier, CVLType.valueFromString("address"))
        assertEquals(Primitive.Mathint, CVLType.valueFromString("mathint"))
        assertEquals(Primitive.UIntK(256), CVLType.valueFromString("uint256"))
        assertEquals(Primitive.IntK(8), CVLType.valueFromString("int8"))
        assertEquals(Primitive.BytesK(32), CVLType.valueFromString("bytes32"))
        // The name doubles as the assertion message, so a failing case reports which input was
        // wrongly accepted.
        for (name in listOf("string", "uint7", "int264", "bytes33", "bytes0", "uint08")) {
            assertFailsWith<IllegalArgumentException>(name) { CVLType.valueFromString(name) }
        }
    }

    @Test
    fun withScopeOpensAScopeAroundTheLayout() {
        val layout = DataLayout.Terminal(CVLBufferEncoding.Packed)
        // withScope wraps the given layout in OpenScope and leaves the layout inside unchanged.
        assertEquals(DataLayout.OpenScope(layout), CVLType.withScope(layout))
    }
}
