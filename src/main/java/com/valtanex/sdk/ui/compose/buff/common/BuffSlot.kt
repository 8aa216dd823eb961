/*
 * Enumerates five fixed slot names, and declaration order sets each constant's ordinal.
 */
package com.valtanex.sdk.ui.compose.buff.common

internal enum class BuffSlot {
    CONTENT, BACKGROUND, BADGES, SPONSOR, BANNER;
}
