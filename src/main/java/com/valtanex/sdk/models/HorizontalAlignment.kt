/*
 * Horizontal alignment with a numeric code and a string name. reverse swaps LEFT and RIGHT and
 * keeps UNSPECIFIED, and parse maps a code back to its constant.
 */
package com.valtanex.sdk.models

import com.valtanex.sdk.common.mediator.StringEnumValue

enum class HorizontalAlignment(val number: Int) {
    @StringEnumValue("UNSPECIFIED")
    UNSPECIFIED(0),

    @StringEnumValue("LEFT")
    LEFT(1),

    @StringEnumValue("RIGHT")
    RIGHT(2);

    fun reverse(): HorizontalAlignment {
        return when (this) {
            UNSPECIFIED -> UNSPECIFIED
            LEFT -> RIGHT
            RIGHT -> LEFT
        }
    }

    companion object {
        /**
         * first throws NoSuchElementException for any code other than 0, 1 or 2, for example
         * parse(3).
         */
        fun parse(number: Int) = values().first { it.number == number }
    }
}
