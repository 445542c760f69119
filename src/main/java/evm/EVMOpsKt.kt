/*
 * Defines the 256-bit word constants and bit-mask helpers used by EVMOps. lowOnes(4) is 15 (bits
 * 0..3). highOnes(4) sets bits 252..255. onesRange(2,5) is 31-3 = 28, which sets bits 2..4.
 */
@file:JvmName("EVMOpsKt")

package evm

import java.math.BigInteger
import java.math.BigInteger.ONE

val EVM_WORD_SIZE: BigInteger = BigInteger.valueOf(32)
val EVM_MOD_GROUP256: BigInteger = BigInteger.TWO.pow(256)
val MAX_EVM_UINT256: BigInteger = EVM_MOD_GROUP256 - ONE
val MAX_EVM_INT256: BigInteger = BigInteger.TWO.pow(255) - ONE

fun highOnes(width: Int) =
    MAX_EVM_UINT256 - lowOnes(256 - width)

fun lowOnes(end: Int): BigInteger =
    ONE.shiftLeft(end) - BigInteger.ONE

fun onesRange(start: Int, end: Int) =
    lowOnes(end) - lowOnes(start)

/**
 * True when both words are negative or both are non-negative.
 */
fun signedIntsWithSameSign(a: BigInteger, b: BigInteger) =
    (a > MAX_EVM_INT256 && b > MAX_EVM_INT256) ||
            (a <= MAX_EVM_INT256 && b <= MAX_EVM_INT256)
