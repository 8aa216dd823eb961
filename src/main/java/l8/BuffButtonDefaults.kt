/*
 * Maps each of the Buff theme's button colour slots to Material ButtonColors and TextStyles. Each
 * slot's methods read its background and text colours and pass them on to buttonColors or
 * buttonTextStyle. Those two derive the disabled shades at 38% alpha. Everything here reads
 * BuffTheme, so it can only be called during composition.
 */
package l8

import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.valtanex.sdk.ui.theme.BuffTheme

/**
 * Default button colours and button text styles taken from the Buff theme.
 */
object BuffButtonDefaults {

    /**
     * Disabled colours default to the enabled ones at 38% alpha. Each disabled colour is derived
     * from its own enabled colour after any theme default has been applied, so a caller's explicit
     * enabled colour also drives its disabled shade.
     */
    @Composable
    fun buttonColors(
        containerColor: Color = BuffTheme.colors.button.primary.background,
        contentColor: Color = BuffTheme.colors.button.primary.text,
        containerColorDisabled: Color = containerColor.copy(alpha = 0.38f),
        contentColorDisabled: Color = contentColor.copy(alpha = 0.38f),
    ): ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = containerColor,
        contentColor = contentColor,
        disabledBackgroundColor = containerColorDisabled,
        disabledContentColor = contentColorDisabled
    )

    /**
     * enabled only chooses which colour goes into the copied theme button style; fontWeight and
     * textAlign replace the style's own values. When color is defaulted, the disabled colour is
     * the theme's primary content at 38% alpha.
     */
    @Composable
    fun buttonTextStyle(
        enabled: Boolean = true,
        color: Color = BuffTheme.colors.button.primary.text,
        colorDisabled: Color = color.copy(alpha = 0.38f),
        fontWeight: FontWeight? = FontWeight.SemiBold,
        textAlign: TextAlign = TextAlign.Center,
    ): TextStyle = BuffTheme.typography.sdkTextStyles.button.copy(
        color = if (enabled) color else colorDisabled,
        fontWeight = fontWeight,
        textAlign = textAlign
    )

    /**
     * Relies on every default of buttonColors, so the theme's primary slot supplies both colours
     * and their 38%-alpha disabled shades.
     */
    @Composable
    fun primaryButtonColors(): ButtonColors = buttonColors()

    /**
     * Only enabled is passed, so the primary text colour and its disabled shade both come from
     * buttonTextStyle's defaults.
     */
    @Composable
    fun primaryButtonTextStyle(enabled: Boolean = true): TextStyle = buttonTextStyle(enabled)

    @Composable
    fun secondaryButtonColors(): ButtonColors = BuffTheme.colors.button.secondary.let {
        // Both colours are passed positionally and the disabled ones are left to their defaults.
        // For example, a secondary background at alpha 1.0 becomes alpha 0.38 when disabled.
        buttonColors(it.background, it.text)
    }

    /**
     * The name has no "Button" in it, unlike its siblings, but it follows the same path through
     * buttonTextStyle with the secondary content colour.
     */
    @Composable
    fun secondaryTextStyle(enabled: Boolean = true): TextStyle =
        buttonTextStyle(enabled, BuffTheme.colors.button.secondary.text)

    @Composable
    fun tertiaryButtonColors(): ButtonColors = BuffTheme.colors.button.tertiary.let {
        buttonColors(it.background, it.text)
    }

    /**
     * The tertiary text colour goes in as color, so the disabled text is that colour at 38% alpha,
     * not the primary's.
     */
    @Composable
    fun tertiaryButtonTextStyle(enabled: Boolean = true): TextStyle =
        buttonTextStyle(enabled, BuffTheme.colors.button.tertiary.text)

    @Composable
    fun ctaButtonColors(): ButtonColors = BuffTheme.colors.button.cta.let {
        buttonColors(it.background, it.text)
    }

    @Composable
    fun ctaButtonTextStyle(enabled: Boolean = true): TextStyle =
        buttonTextStyle(enabled, BuffTheme.colors.button.cta.text)

    /**
     * There is no matching text-style method for the expand slot.
     */
    @Composable
    fun expandButtonColors(): ButtonColors = BuffTheme.colors.button.expand.let {
        // Only background and text come from the expand slot; both disabled shades are derived
        // from them.
        buttonColors(it.background, it.text)
    }

    @Composable
    fun dangerButtonColors(): ButtonColors = BuffTheme.colors.button.danger.let {
        // No separate disabled danger colour is read from the theme; a disabled danger button
        // fades like any other.
        buttonColors(it.background, it.text)
    }

    @Composable
    fun dangerButtonTextStyle(enabled: Boolean = true): TextStyle =
        buttonTextStyle(enabled, BuffTheme.colors.button.danger.text)

    @Composable
    fun announcementButtonColors(): ButtonColors = BuffTheme.colors.button.announcement.let {
        buttonColors(it.background, it.text)
    }

    @Composable
    fun announcementButtonTextStyle(enabled: Boolean = true): TextStyle =
        buttonTextStyle(enabled, BuffTheme.colors.button.announcement.text)

    @Composable
    fun shareButtonColors(): ButtonColors = BuffTheme.colors.button.share.let {
        buttonColors(it.background, it.text)
    }

    /**
     * Both share methods read BuffTheme.colors.button.share, so changing that slot restyles the
     * background, content and text together.
     */
    @Composable
    fun shareButtonTextStyle(enabled: Boolean = true): TextStyle =
        buttonTextStyle(enabled, BuffTheme.colors.button.share.text)
}
