/*
 * Maps the API paging metadata to the domain Metadata, passing previous and next through
 * unchanged.
 */
@file:JvmName("MetadataResponseKt")

package com.valtanex.sdk.data.api.models

import com.valtanex.sdk.models.Metadata

fun MetadataResponse.toDomainModel(): Metadata {
    return Metadata(previous, next)
}
