/*
 * Orders vertical placement with numeric codes and string names, so values can be mapped from
 * either form.
 */
package com.valtanex.sdk.models

import com.valtanex.sdk.common.mediator.StringEnumValue

enum class VerticalAlignment(val number: Int) {
    @StringEnumValue("UNSPECIFIED")
    UNSPECIFIED(0),
    @StringEnumValue("TOP")
    TOP(1),
    @StringEnumValue("BOTTOM")
    BOTTOM(2);

    /**
     * TOP and BOTTOM swap, while UNSPECIFIED maps to itself.
     */
    fun reverse(): VerticalAlignment {
        return when (this) {
            UNSPECIFIED -> UNSPECIFIED
            TOP -> BOTTOM
            BOTTOM -> TOP
        }
    }

    companion object {
        fun parse(number: Int): VerticalAlignment {
            // first throws NoSuchElementException when no code matches, for example parse(5).
            return values().first { it.number == number }
        }
    }
}
