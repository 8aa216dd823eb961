package com.valtanex.sdk.common.extensions

import android.content.res.TypedArray

/**
 * Yields null only when the attribute has no value; any stored colour, opaque white included, is returned.
 */
internal fun TypedArray.getColorOrNull(index: Int): Int? =
    if (hasValue(index)) getColor(index, 0) else null

internal fun TypedArray.getDimensionPixelSizeOrNull(index: Int): Int? =
    if (hasValue(index)) getDimensionPixelSize(index, -1).takeIf { it != -1 } else null

internal fun TypedArray.getResourceIdOrNull(index: Int): Int? =
    if (hasValue(index)) getResourceId(index, -1).takeIf { it != -1 } else null
