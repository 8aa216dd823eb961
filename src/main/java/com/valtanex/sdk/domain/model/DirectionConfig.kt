/*
 * Two-value enum that chooses between a vertical and a horizontal direction.
 */
package com.valtanex.sdk.domain.model

enum class DirectionConfig {
    VERTICAL, HORIZONTAL
}
