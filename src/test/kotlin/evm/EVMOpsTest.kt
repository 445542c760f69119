/*
 * Tests EVMOps on 256-bit words read as both unsigned and two's complement. It covers wraparound
 * arithmetic, division and modulo by zero and across signs, sign extension, shifts, comparisons,
 * and the bit-range helpers.
 */
package evm

import java.math.BigInteger
import kotlin.test.Test
import kotlin.test.assertEquals

class EVMOpsTest {
    /**
     * MAX_EVM_UINT256 doubles as -1 and max-1 as -2, while MAX_EVM_INT256+1 is the smallest signed
     * value, 2^255, as shl(1, 255) confirms below.
     */
    private val max = MAX_EVM_UINT256
    private val minusOne = max
    private val minusTwo = max - BigInteger.ONE
    private val minInt = MAX_EVM_INT256 + BigInteger.ONE
    private fun n(i: Long) = BigInteger.valueOf(i)

    @Test
    fun arithmeticWrapsAround() {
        assertEquals(n(0), EVMOps.add(max, n(1)))
        assertEquals(max, EVMOps.sub(n(0), n(1)))
        // max*2 is 2^257-2, which taken mod 2^256 is 2^256-2, that is -2.
        assertEquals(minusTwo, EVMOps.mul(max, n(2)))
        assertEquals(n(0), EVMOps.exp(n(2), n(256)))
        assertEquals(n(1024), EVMOps.exp(n(2), n(10)))
    }

    @Test
    fun divisionByZeroAndAcrossSigns() {
        // Division by zero gives 0 rather than throwing, signed and unsigned alike.
        assertEquals(n(0), EVMOps.div(n(7), n(0)))
        assertEquals(n(3), EVMOps.div(n(7), n(2)))
        assertEquals(n(0), EVMOps.sdiv(n(7), n(0)))
        // sdiv truncates toward zero: -7/2 is -3, 7/-2 is -3, -7/-2 is 3 and 1/-2 is 0.
        assertEquals(EVMOps.sub(n(0), n(3)), EVMOps.sdiv(EVMOps.sub(n(0), n(7)), n(2)))
        assertEquals(EVMOps.sub(n(0), n(3)), EVMOps.sdiv(n(7), minusTwo))
        assertEquals(n(3), EVMOps.sdiv(EVMOps.sub(n(0), n(7)), minusTwo))
        assertEquals(n(0), EVMOps.sdiv(n(1), minusTwo))
    }

    @Test
    fun moduloByZeroAndAcrossSigns() {
        assertEquals(n(0), EVMOps.mod(n(7), n(0)))
        assertEquals(n(0), EVMOps.smod(n(7), n(0)))
        assertEquals(n(0), EVMOps.addMod(n(7), n(1), n(0)))
        assertEquals(n(0), EVMOps.mulMod(n(7), n(1), n(0)))
        // smod takes the dividend's sign: -1 mod 3 is -1, 7 mod -3 is 1 and -7 mod -3 is -1.
        assertEquals(minusOne, EVMOps.smod(minusOne, n(3)))
        assertEquals(n(1), EVMOps.smod(n(7), EVMOps.sub(n(0), n(3))))
        assertEquals(minusOne, EVMOps.smod(EVMOps.sub(n(0), n(7)), EVMOps.sub(n(0), n(3))))
        assertEquals(n(0), EVMOps.smod(EVMOps.sub(n(0), n(6)), n(3)))
    }

    @Test
    fun signExtendOfANegativeAndAPositiveByte() {
        // signExtend(b, x) spreads bit 8b+7 upward: 0xff has it set and becomes -1, 0x7f does not;
        // with b=1 the bytes of 0x127fff above byte 1 are cleared, leaving 0x7fff.
        assertEquals(minusOne, EVMOps.signExtend(n(0), n(0xff)))
        assertEquals(n(0x7f), EVMOps.signExtend(n(0), n(0x7f)))
        assertEquals(n(0x7fff), EVMOps.signExtend(n(1), n(0x127fff)))
    }

    @Test
    fun shifts() {
        assertEquals(n(0), EVMOps.shl(n(1), n(256)))
        assertEquals(minInt, EVMOps.shl(n(1), n(255)))
        assertEquals(n(1), EVMOps.shr(minInt, n(255)))
        assertEquals(n(0), EVMOps.shr(n(1), n(256)))
        // A shift of 256 or more, up to the full max, gives 0.
        assertEquals(n(0), EVMOps.shl(n(1), max))
        assertEquals(n(0), EVMOps.shr(max, max))
        assertEquals(n(2), EVMOps.sar(n(8), n(2)))
        assertEquals(minusTwo, EVMOps.sar(EVMOps.sub(n(0), n(8)), n(2)))
        // sar fills with the sign bit: -8 >> 2 is -2, and a negative value shifted 256 or more
        // bits gives -1.
        assertEquals(minusOne, EVMOps.sar(minInt, n(300)))
        assertEquals(n(0), EVMOps.sar(n(8), n(256)))
    }

    @Test
    fun signedAndUnsignedComparisonsDifferOnTheSignBit() {
        assertEquals(n(0), EVMOps.lt(minusOne, n(1)))
        assertEquals(n(1), EVMOps.slt(minusOne, n(1)))
        assertEquals(n(1), EVMOps.gt(minusOne, n(1)))
        assertEquals(n(0), EVMOps.sgt(minusOne, n(1)))
        assertEquals(n(1), EVMOps.sle(minusTwo, minusOne))
        assertEquals(n(1), EVMOps.sge(n(0), minusOne))
        assertEquals(n(1), EVMOps.le(n(3), n(3)))
        assertEquals(n(0), EVMOps.ge(n(2), n(3)))
    }

    @Test
    fun bitRanges() {
        // lowOnes(8) sets bits 0 to 7, highOnes(248) sets the top 248 bits, and onesRange(8, 16)
        // sets bits 8 to 15.
        assertEquals(n(0xff), lowOnes(8))
        assertEquals(max - n(0xff), highOnes(248))
        assertEquals(n(0xff00), onesRange(8, 16))
        assertEquals(true, signedIntsWithSameSign(minusOne, minInt))
        assertEquals(false, signedIntsWithSameSign(minusOne, n(1)))
    }
}
