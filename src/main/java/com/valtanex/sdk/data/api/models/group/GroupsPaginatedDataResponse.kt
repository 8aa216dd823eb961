/*
 * One page of groups, with its pagination details and a token.
 */
package com.valtanex.sdk.data.api.models.group

data class GroupsPaginatedDataResponse(
    val groups: List<GroupResponse>,
    val pagination: Pagination,
    val token: String
)
