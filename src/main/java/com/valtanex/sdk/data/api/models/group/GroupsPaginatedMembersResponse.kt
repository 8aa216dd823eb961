/*
 * One page of group members, together with its pagination details.
 */
package com.valtanex.sdk.data.api.models.group

data class GroupsPaginatedMembersResponse(
    val members: List<Member>,
    val pagination: Pagination
)
