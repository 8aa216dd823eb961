package com.valtanex.sdk.data.api.models.voteable

/**
 * Returns `true` if the layout requires a vertical grid arrangement and answer options should
 * be displayed one by row.
 */
internal fun Layout.isGrid() = this == Layout.VERTICAL

/**
 * Returns `true` if the layout requires a horizontal scroll arrangement and answer options should
 * be displayed one after the other.
 */
internal fun Layout.isHorizontal() = this == Layout.HORIZONTAL
