/*
 * Maps a single font face between the DTO and the domain FontProperties, renaming url to uri.
 */
@file:JvmName("FontPropertiesDtoKt")

package com.valtanex.sdk.data.api.models.theme

import com.valtanex.sdk.models.themes.FontProperties

/**
 * isDefault is a case-sensitive substring check on "OpenSans", unlike the family's exact "Open
 * Sans" match. For example, "OpenSans-Bold" gives true.
 */
fun FontPropertiesDto.toDomainModel() : FontProperties{
    return FontProperties(
        name = this.name,
        uri = this.url,
        isDefault = this.name.contains("OpenSans")
    )
}

/**
 * isDefault is not carried over. It is derived again from name on the way back.
 */
fun FontProperties.toDto(): FontPropertiesDto {
    return FontPropertiesDto(
        name = this.name,
        url = this.uri
    )
}
