/*
 * Small helpers that map empty strings and lists to null, trim text, parse colours, round floats
 * and sum a range of ints.
 */
package com.valtanex.sdk.common.extensions

import android.graphics.Color
import kotlin.math.pow
import kotlin.math.roundToInt

/** Null for an empty string. */
fun String.nullIfEmpty(): String? = ifEmpty { null }

/** Null for a null or empty list. */
fun <T> List<T>?.nullIfEmpty(): List<T>? = this?.ifEmpty { null }

/** Null for a blank string. */
fun String.takeIfNotBlank(): String? = takeIf { it.isNotBlank() }

/** The stored text without surrounding whitespace. */
fun String.formatCode(): String = trim()

/** Colour int of a "#RRGGBB"/"#AARRGGBB" string, or null when it is not one. */
fun String.parseColorOrNull(): Int? = try {
    // Color also accepts names it knows, such as "red"; any other string throws, and that throw
    // becomes null.
    Color.parseColor(this)
} catch (e: IllegalArgumentException) {
    null
}

/** Rounded to the given number of decimals, e.g. 3.14159f.roundToDecimals(2) is 3.14f. */
fun Float.roundToDecimals(decimals: Int): Float {
    val factor = 10f.pow(decimals)
    // Scales by 10 to the power of decimals, rounds to an int, then scales back: 2.675f with 1
    // decimal gives 26.75, which rounds to 27, giving 2.7f.
    return (this * factor).roundToInt() / factor
}

/** 1 + 2 + ... + this (0 for 0 or less). */
fun Int.sumUpTo(): Int = if (this <= 0) 0 else this * (this + 1) / 2
