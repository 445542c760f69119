@file:JvmName("EVMOpsKt")

package evm

import java.math.BigInteger
import java.math.BigInteger.ONE

fun highOnes(width: Int) =
    MAX_EVM_UINT256 - lowOnes(256 - width)

fun lowOnes(end: Int): BigInteger =
    ONE.shiftLeft(end) - BigInteger.ONE

fun onesRange(start: Int, end: Int) =
    lowOnes(end) - lowOnes(start)

fun signedIntsWithSameSign(a: BigInteger, b: BigInteger) =
    (a > MAX_EVM_INT256 && b > MAX_EVM_INT256) ||
            (a <= MAX_EVM_INT256 && b <= MAX_EVM_INT256)
