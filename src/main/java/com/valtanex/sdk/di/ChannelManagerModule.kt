package com.valtanex.sdk.di

import centrifugo.SocketClient
import channel.ChannelManagerImpl
import com.valtanex.sdk.common.BroadcasterGameKeys
import com.valtanex.sdk.data.api.socket.ChannelManager
import org.koin.dsl.ScopeDSL
import session.SessionState

/**
 * Registers the ChannelManager inside the scope that the caller passes in.
 */
internal object ChannelManagerModule : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // A String parameter must be supplied when resolving, but it is unused. The game id list
        // combines the stream scope's gameId with the current session state value.
        scopeDsl.scoped<ChannelManager> { (name: String) ->
            ChannelManagerImpl(
                get<SocketClient>(SocketClient::class, null, null),
                get<BroadcasterGameKeys>(BroadcasterGameKeys::class, null, null).buildGameIdList(
                    get<StreamScope>(StreamScope::class, null, null).gameId,
                    get<SessionState>(SessionState::class, null, null).value
                )
            )
        }
    }
}
