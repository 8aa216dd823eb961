package com.valtanex.sdk.common.extensions

import android.content.res.TypedArray

/**
 * -1 marks absence, so a stored -1, such as opaque white 0xFFFFFFFF, also yields null.
 */
internal fun TypedArray.getColorOrNull(index: Int): Int? =
    if (hasValue(index)) getColor(index, -1).takeIf { it != -1 } else null

internal fun TypedArray.getDimensionPixelSizeOrNull(index: Int): Int? =
    if (hasValue(index)) getDimensionPixelSize(index, -1).takeIf { it != -1 } else null

internal fun TypedArray.getResourceIdOrNull(index: Int): Int? =
    if (hasValue(index)) getResourceId(index, -1).takeIf { it != -1 } else null
