/*
 * Converts between the theme's JSON model and the ThemeData domain model in both directions. When
 * converting back to JSON, the colors are taken from lightColors.
 */
@file:JvmName("ThemeDataDtoKt")

package com.valtanex.sdk.data.api.models.theme

import com.valtanex.sdk.models.themes.ThemeData

fun ThemeDataDto.toDomainModel() = ThemeData(name, colors.toDomainModel(), fonts.toDomainModel())

fun ThemeData.toDto(): ThemeDataDto {
    return ThemeDataDto(name, lightColors.toDto(), fonts.toDto())
}
