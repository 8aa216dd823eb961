/*
 * Unwraps the theme envelope and converts its contents to ThemeData.
 */
@file:JvmName("ThemeWrapperDtoKt")

package com.valtanex.sdk.data.api.models.theme

import com.valtanex.sdk.models.themes.ThemeData

fun ThemeWrapperDto.toDomainModel(): ThemeData = theme.toDomainModel()
