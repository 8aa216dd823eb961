/*
 * Converts a stream-winner socket message with transform and passes it to the repository's
 * handling for new buffs.
 */
package com.valtanex.sdk.data.repositories.buffs

import com.valtanex.sdk.data.api.models.socket.BuffSocket
import com.valtanex.sdk.data.api.models.socket.SocketPayloadStreamWinner
import com.valtanex.sdk.data.api.models.util.transform

suspend fun onStreamWinnerPubnub(self: BuffsRepositoryImpl, m: BuffSocket<SocketPayloadStreamWinner>) {
    self.handleNewBuffFor(m.transform())
}
