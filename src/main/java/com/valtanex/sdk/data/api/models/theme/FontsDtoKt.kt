@file:JvmName("FontsDtoKt")

package com.valtanex.sdk.data.api.models.theme

import com.valtanex.sdk.models.themes.Fonts

/**
 * Maps each font slot to its domain form, keeping slot 1 and slot 2 in place.
 */
fun FontsDto.toDomainModel(): Fonts {
    return Fonts(
        font1 = font1.toDomainModel(),
        font2 = font2.toDomainModel()
    )
}

fun Fonts.toDto(): FontsDto {
    return FontsDto(
        font1 = font1.toDto(),
        font2 = font2.toDto()
    )
}
