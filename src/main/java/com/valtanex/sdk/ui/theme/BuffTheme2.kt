/*
 * Groups a buff's sizes, colours and typography, with separate dimensions and text units for the
 * expanded buff.
 */
package com.valtanex.sdk.ui.theme

internal class BuffTheme2(
    val dimens: ThemeDimens,
    val dimensForExpandedBuff: ThemeDimens,
    val displaySize: DisplaySize,
    val colors: ComponentColors,
    val textUnits: TextUnits,
    val textUnitsForExpandedBuff: TextUnits,
    val typography: AppTypography
)
