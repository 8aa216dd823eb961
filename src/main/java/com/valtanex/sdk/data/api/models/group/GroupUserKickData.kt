/*
 * Says whether a member can be kicked; groupId may be null.
 */
package com.valtanex.sdk.data.api.models.group

class GroupUserKickData(
    val groupId: String?,
    val canBeKicked:Boolean,
)
