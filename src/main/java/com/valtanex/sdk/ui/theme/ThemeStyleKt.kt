/*
 * Holds small theme-derived values for the SDK's composables: a fixed shimmer colour, the
 * text-field border taken from the floating panel's colours, and whether extra-small displays
 * stack the sponsor above the card.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * Colour of the shimmer over loading placeholders.
 */
internal val placeholderHighlightColor = Color(0x66FFFFFF)

/**
 * Border of the SDK's text fields: the floating panel's border colour.
 */
internal val textFieldBorderColor: Color
    @Composable
    @ReadOnlyComposable
    get() = BuffTheme.colors.floatingPanel.border

/**
 * On the smallest displays the sponsor sits above the card content instead of beside it.
 */
@Composable
@ReadOnlyComposable
internal fun useStackedSponsorLayout(): Boolean = BuffTheme.theme.displaySize == DisplaySize.EXTRA_SMALL
