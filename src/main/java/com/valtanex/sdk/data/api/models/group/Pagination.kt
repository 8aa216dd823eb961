/*
 * Holds a single next value, read from a paged response.
 */
package com.valtanex.sdk.data.api.models.group

data class Pagination(
    val next: String
)
