package com.valtanex.sdk.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import com.valtanex.sdk.models.themes.ThemeData

internal object BuffTheme {
    val colors: ComponentColors
        @Composable
        @ReadOnlyComposable
        get() = theme.colors

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = theme.typography

    val dimens: ThemeDimens
        @Composable
        @ReadOnlyComposable
        get() = theme.dimens

    val dimensForExpandedBuff: ThemeDimens
        @Composable
        @ReadOnlyComposable
        get() = theme.dimensForExpandedBuff

    /**
     * Every other property reads through this, so all of them reflect the nearest provided theme.
     */
    val theme: BuffTheme2
        @Composable
        @ReadOnlyComposable
        get() = localTheme.current

    val textUnits: TextUnits
        @Composable
        @ReadOnlyComposable
        get() = theme.textUnits

    val textUnitsForExpandedBuff: TextUnits
        @Composable
        @ReadOnlyComposable
        get() = theme.textUnitsForExpandedBuff

    /**
     * Builds a fresh theme from the data, display size and orientation on each call; the returned
     * array has a single entry.
     */
    @Composable
    fun getValues(
        rememberedThemeData: ThemeData,
        rememberedDisplaySize: DisplaySize,
        orientation: Int
    ): Array<ProvidedValue<*>> =
        arrayOf(
            localTheme provides rememberedThemeData.buildThemeFor(rememberedDisplaySize, orientation)
        )

    /**
     * Fallback used when no provider is in scope: the theme is built from ThemeData.default, so
     * reads outside BuffTheme still return a value. Declared with compositionLocalOf, so only
     * readers of current recompose when a new theme is provided.
     */
    val localTheme = compositionLocalOf<BuffTheme2> { ThemeData.default.buildTheme() }
}
