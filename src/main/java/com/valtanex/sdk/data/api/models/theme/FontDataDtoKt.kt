/*
 * Converts between FontDataDto and the domain FontData in both directions, and passes each face to
 * the FontProperties mappers.
 */
@file:JvmName("FontDataDtoKt")

package com.valtanex.sdk.data.api.models.theme

import com.valtanex.sdk.models.themes.FontData

/**
 * isDefaultFont is true only when the name equals "Open Sans" exactly, so "OpenSans" or "open
 * sans" gives false.
 */
fun FontDataDto.toDomainModel(): FontData {
    return FontData(
        name = this.name,
        regular = this.regular.toDomainModel(),
        semiBold = this.semiBold.toDomainModel(),
        bold = this.bold.toDomainModel(),
        isDefaultFont = this.name == "Open Sans"
    )
}

fun FontData.toDto(): FontDataDto {
    return FontDataDto(
        name = this.name,
        regular = this.regular.toDto(),
        semiBold = this.semiBold.toDto(),
        bold = this.bold.toDto()
    )
}
