/*
 * Describes a message sender; eTag, updated and profileUrl default to empty strings.
 */
package com.valtanex.sdk.models.chat

data class SenderData(
    val name : String,
    val id : String?,
    val eTag : String = "",
    val updated : String = "",
    val profileUrl : String = ""
)
