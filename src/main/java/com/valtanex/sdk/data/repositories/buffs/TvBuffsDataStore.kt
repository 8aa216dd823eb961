/*
 * Stores raw socket message bytes and returns the bytes that match a compiled buff.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.socket.SocketMessage
import com.valtanex.sdk.ui.buffs.data.BuffCompiled

interface TvBuffsDataStore {
    fun storeMessage(message: SocketMessage, data: ByteArray)
    fun getMessage(buffCompiled: BuffCompiled<*, *, *, *>): ByteArray?
}
