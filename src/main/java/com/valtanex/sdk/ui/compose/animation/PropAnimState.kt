/*
 * These are the states a property moves between: its original value, its target, or partway along
 * a delta.
 */
package com.valtanex.sdk.ui.compose.animation

enum class PropAnimState {
    IDLE,
    DISPLAY,
    ANIMATE,
}
