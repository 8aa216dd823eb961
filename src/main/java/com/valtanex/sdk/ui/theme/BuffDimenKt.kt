/*
 * Builds a BuffDimen from a pair of Dp values or from a single Dp.
 */
package com.valtanex.sdk.ui.theme

import androidx.compose.ui.unit.Dp
import kotlin.Pair

fun Pair<Dp, Dp>.toBuffDimen(): BuffDimen {
    return BuffDimen(first, second)
}

fun Dp.toBuffDimen(): BuffDimen {
    // Both sides get this value.
    return BuffDimen(this)
}
