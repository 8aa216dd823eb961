/*
 * Holds one token string and carries no serialization annotations.
 */
package com.valtanex.sdk.data.api.models.group

data class ChatToken(val token: String)
