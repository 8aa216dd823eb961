/*
 * Kinds of badge; Badge starts with DEFAULT unless another is given.
 */
package com.valtanex.sdk.models.buffs

enum class BadgeType {
    DEFAULT,
    SIGN_IN
}
