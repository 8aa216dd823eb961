/*
 * Holds a background and text colour pair for each of nine button kinds, compared and copied by
 * value.
 */
package com.valtanex.sdk.ui.theme

data class ButtonColors2(
    val primary: BackgroundWithTextColors,
    val secondary: BackgroundWithTextColors,
    val tertiary: BackgroundWithTextColors,
    val cta: BackgroundWithTextColors,
    val expand: BackgroundWithTextColors,
    val danger: BackgroundWithTextColors,
    val announcement: BackgroundWithTextColors,
    val share: BackgroundWithTextColors,
    val tabNavigation: BackgroundWithTextColors
) {
    /**
     * Replaces the generated string with one that lists all nine pairs in declaration order, while
     * equals, hashCode and copy stay generated.
     */
    override fun toString(): String =
        "ButtonColors(primary=$primary, secondary=$secondary, tertiary=$tertiary, cta=$cta, expand=$expand" +
            ", danger=$danger, announcement=$announcement, share=$share, tabNavigation=$tabNavigation)"
}
