/*
 * Describes a badge with optional coloured prefix and suffix text.
 */
package com.valtanex.sdk.models.buffs

data class Badge(
    val prefix: ColoredText? = null,
    val suffix: ColoredText? = null,
    val badgeType: BadgeType = BadgeType.DEFAULT
)
