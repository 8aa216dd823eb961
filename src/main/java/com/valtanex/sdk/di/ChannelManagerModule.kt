package com.valtanex.sdk.di

import io.github.centrifugal.centrifuge.Client as SocketClient
import app.socket.SocketChannelManager
import clientscope.ClientScope
import com.valtanex.sdk.common.BroadcasterGameKeys
import com.valtanex.sdk.data.api.socket.ChannelManager
import org.koin.dsl.ScopeDSL

/**
 * Registers the ChannelManager inside the scope that the caller passes in.
 */
internal object ChannelManagerModule : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // A String parameter must be supplied when resolving, but it is unused. The game id list
        // combines the stream scope's gameId with the current client name.
        scopeDsl.scoped<ChannelManager> { (name: String) ->
            SocketChannelManager(
                get<SocketClient>(SocketClient::class, null, null),
                get<BroadcasterGameKeys>(BroadcasterGameKeys::class, null, null).buildGameIdList(
                    get<StreamScope>(StreamScope::class, null, null).gameId,
                    get<ClientScope>(ClientScope::class, null, null).clientName
                )
            )
        }
    }
}
