/*
 * Implements EVM arithmetic, comparison and bitwise opcodes on BigInteger words. Each word is an
 * unsigned value in 0 until 2^256, and a word above MAX_EVM_INT256 is read as a negative two's
 * complement number. Signed operations turn words into magnitudes with sdivAbs, work on those, and
 * map negative results back with sdivNeg. add, sub, mul, exp and shl reduce their results modulo
 * EVM_MOD_GROUP256.
 */
package evm

import java.math.BigInteger
import java.math.BigInteger.ONE
import java.math.BigInteger.ZERO

/**
 * EVM word operations on unsigned 256-bit values.
 */
object EVMOps {
    fun add(a: BigInteger, b: BigInteger): BigInteger =
        (a + b).mod(EVM_MOD_GROUP256)

    fun sub(a: BigInteger, b: BigInteger): BigInteger =
        (a - b).mod(EVM_MOD_GROUP256)

    fun mul(a: BigInteger, b: BigInteger): BigInteger =
        (a * b).mod(EVM_MOD_GROUP256)

    /**
     * A zero divisor gives zero instead of throwing. The quotient of a word can never exceed that
     * word, so no reduction is applied.
     */
    fun div(a: BigInteger, b: BigInteger): BigInteger =
        if (b == ZERO) ZERO
        else a / b

    /**
     * Divides the magnitudes and negates the result when the signs differ. For example, a =
     * 2^256-6 (-6) and b = 2 gives 6/2 = 3, which is negated to 2^256-3.
     */
    fun sdiv(a: BigInteger, b: BigInteger): BigInteger =
        if (a == ZERO || b == ZERO) ZERO
        else if (sdivPosSign(a) == sdivPosSign(b)) sdivAbs(a) / sdivAbs(b)
        else sdivNeg(sdivAbs(a) / sdivAbs(b))


    fun exp(a: BigInteger, b: BigInteger): BigInteger =
        a.modPow(b, EVM_MOD_GROUP256)

    fun mod(a: BigInteger, m: BigInteger): BigInteger =
        if (m == ZERO) ZERO
        else (a.mod(m)).mod(EVM_MOD_GROUP256)

    /**
     * The remainder takes the sign of a only. For example, a = 2^256-7 (-7) and m = 3 gives 7 mod
     * 3 = 1, which becomes 2^256-1 (-1).
     */
    fun smod(a: BigInteger, m: BigInteger): BigInteger =
        if (m == ZERO) ZERO
        else sdivAbs(a).mod(sdivAbs(m)).let {
            if (a > MAX_EVM_INT256) sdivNeg(it)
            else it
        }

    /**
     * Treats byte a (0..31, counted from the low end) as the top byte of a signed value and copies
     * its top bit, 8(a+1)-1, into every higher bit. For example, a = 0 and b = 0xFF has bit 7 set,
     * so the result is all ones.
     */
    @Suppress("NAME_SHADOWING")
    fun signExtend(a: BigInteger, b: BigInteger): BigInteger {
        check(a >= ZERO && a < EVM_WORD_SIZE) {
            "Expected a to be a byte offset at least 0 and less than $EVM_WORD_SIZE, but got a=$a"
        }
        val a = a + BigInteger.ONE
        val bitLengthOfB = a * BigInteger.valueOf(8)
        val bSignBitPos = bitLengthOfB - BigInteger.ONE
        val bSignBitValue = b and ZERO.setBit(bSignBitPos.intValueExact()) != ZERO
        val bOnesMask = ZERO.setBit(bitLengthOfB.intValueExact()) - BigInteger.ONE

        return when (bSignBitValue) {
            false -> b and (bOnesMask or EVM_MOD_GROUP256)
            true -> {
                check(bSignBitValue)
                b or (MAX_EVM_UINT256 - bOnesMask)
            }
        }
    }

    fun addMod(a: BigInteger, b: BigInteger, m: BigInteger): BigInteger =
        if (m == ZERO) ZERO
        else ((a + b).mod(m))

    fun mulMod(a: BigInteger, b: BigInteger, m: BigInteger): BigInteger =
        if (m == ZERO) ZERO
        else ((a * b).mod(m))

    fun isZero(a: BigInteger): BigInteger =
        if (a == ZERO) ONE else ZERO

    fun not(a: BigInteger): BigInteger =
        MAX_EVM_UINT256.andNot(a)

    fun and(a: BigInteger, b: BigInteger): BigInteger =
        a and b

    fun or(a: BigInteger, b: BigInteger): BigInteger =
        a or b

    fun xor(a: BigInteger, b: BigInteger): BigInteger =
        a xor b

    /**
     * Shifts of 256 or more clear the word. Shorter shifts drop any bits pushed past bit 255.
     */
    fun shl(a: BigInteger, b: BigInteger): BigInteger =
        if (b >= BigInteger.valueOf(256)) ZERO
        else a.shiftLeft(b.intValueExact()).mod(EVM_MOD_GROUP256)

    fun shr(a: BigInteger, b: BigInteger): BigInteger =
        if (b >= BigInteger.valueOf(256)) ZERO
        else a / BigInteger.TWO.pow(b.intValueExact())

    fun sar(a: BigInteger, b: BigInteger): BigInteger =
        when {
            b >= BigInteger.valueOf(256) ->
                if (a <= MAX_EVM_INT256) ZERO else MAX_EVM_UINT256

            else -> {
                // For a negative a, highOnes(k) refills the k top bits that the plain shift
                // cleared.
                val k = b.toInt()
                if (a <= MAX_EVM_INT256) a shr k else (a shr k) + highOnes(k)
            }
        }

    fun eq(a: BigInteger, b: BigInteger): BigInteger = if (a == b) ONE else ZERO
    fun lt(a: BigInteger, b: BigInteger): BigInteger = if (a < b) ONE else ZERO
    fun gt(a: BigInteger, b: BigInteger): BigInteger = lt(b, a)
    fun le(a: BigInteger, b: BigInteger): BigInteger = if (a == b) ONE else lt(a, b)
    fun ge(a: BigInteger, b: BigInteger): BigInteger = le(b, a)

    /**
     * When the signs differ, a is less than b exactly when a is the negative one.
     */
    fun slt(a: BigInteger, b: BigInteger): BigInteger =
        if (signedIntsWithSameSign(a, b)) {
            if (a < b) ONE else ZERO
        } else if (a > MAX_EVM_INT256 && b <= MAX_EVM_INT256) ONE else ZERO

    fun sgt(a: BigInteger, b: BigInteger): BigInteger = slt(b, a)
    fun sle(a: BigInteger, b: BigInteger): BigInteger = if (a == b) ONE else slt(a, b)
    fun sge(a: BigInteger, b: BigInteger): BigInteger = sle(b, a)

    /**
     * Non-negative means the word is in 0..2^255-1.
     */
    private fun sdivPosSign(i: BigInteger) = ZERO <= i && i <= MAX_EVM_INT256

    // Two's complement negation within the 256-bit word.
    private fun sdivNeg(i: BigInteger) = sub(ZERO, i)
    private fun sdivAbs(i: BigInteger) = if (sdivPosSign(i)) i else sdivNeg(i)
}
