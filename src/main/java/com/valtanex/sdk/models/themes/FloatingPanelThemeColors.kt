/*
 * Holds one panel theme as a data class: six entries nest other theme types and twelve are plain
 * Long values.
 */
package com.valtanex.sdk.models.themes

/**
 * Equality compares every field with its own equals, so two themes match only when all eighteen
 * entries do.
 */
data class FloatingPanelThemeColors(
    val default: BackgroundGradientWithTextThemeColors,
    val vip: VipThemeColors,
    val accent: AccentThemeColors,
    val banner: BackgroundWithTextThemeColors,
    val friends: BackgroundWithTextThemeColors,
    val profile: Long,
    val actionSheet: Long,
    val toggleSwitch: Long,
    val navBar: Long,
    val icon: Long,
    val border: Long,
    val inverse: Long,
    val transparentBackDrop: Long,
    val linkButton: Long,
    val muted: Long,
    val semantic: SemanticThemeColors,
    val textField: Long,
    val mobileOverlay: Long
)
