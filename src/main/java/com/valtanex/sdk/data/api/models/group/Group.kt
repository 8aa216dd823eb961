package com.valtanex.sdk.data.api.models.group

import java.io.Serializable

/**
 * Group model; Serializable so it can be passed between components as a whole object.
 */
data class Group(

  /**
   * The creation date and time.
   */
  val createdAt: Any?,

  /**
   * The unique identifier of the group.
   */
  val id: String,

  /**
   * The id of the channel associated with the group.
   */
  val channelId: String?,

  /**
   * The invite code of the group.
   */
  val inviteCode: String?,

  /**
   * The name of the group.
   */
  val name: String,

  /**
   * The number of members in the group.
   */
  val membersCount: Int,

  /**
   * The unique identifier of the owner of the group.
   */
  val ownerId: String,
  val isLocked: Boolean,

  /**
   * The last update date and time.
   */
  val updatedAt: Any?,
  var isRemoved: Boolean = false,
  var isOwner: Boolean = false
) : Serializable {

  companion object {
    /**
     * Placeholder with blank strings, zero members and null timestamps; isRemoved and isOwner keep
     * their false defaults.
     */
    val empty = Group(null, "", "", "", "", 0, "", false, null)
  }
}
