/*
 * Builds a small Koin container holding the client scope, a Centrifuge client, broadcaster game
 * keys and the stream-scope definitions from ChannelManagerModule. It then checks how a stream's
 * ChannelManager uses the client's subscription registry. JUnit creates a new test instance for
 * each test, so each test gets a fresh container and client.
 */
package com.valtanex.sdk.di

import channels.ChannelSubscriber
import clientscope.ClientScope
import com.valtanex.sdk.common.BroadcasterGameKeys
import com.valtanex.sdk.data.api.socket.ChannelManager
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.Options
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module

class ChannelManagerModuleTest {

    // Never connected: subscriptions are only registered with the client.
    private val client = Client("ws://127.0.0.1:9/connection/websocket", Options(), object : EventListener() {})

    private val koin = koinApplication {
        modules(module {
            single { ClientScope("RtlLux") }
            single { client }
            single { BroadcasterGameKeys() }
            scope(named("STREAM_SCOPE")) {
                // StreamScopeDefinition builds the scope's StreamScope from the parameters given
                // when it is first resolved.
                scoped(definition = StreamScopeDefinition::invoke)
                ChannelManagerModule(this)
            }
        })
    }.koin

    private val listener = object : ChannelSubscriber() {
        override fun onMessageReceived(socketMessage: String, data: ByteArray) {}
    }

    private fun channelManagerOfStream(gameId: String, streamId: String): ChannelManager {
        val scope = koin.getOrCreateScope(streamId, named("STREAM_SCOPE"))
        // Resolving StreamScope first puts the game and stream ids into the scope before the
        // ChannelManager is requested with the stream id.
        scope.get<StreamScope> { parametersOf(StreamScope(gameId, streamId)) }
        return scope.get { parametersOf(streamId) }
    }

    @Test
    fun `a stream's channel manager subscribes to the broadcaster's game channel once`() {
        val manager = channelManagerOfStream("g-7", "s-1")

        manager.subscribe(listener)
        // The expected channel name joins broadcaster, the client scope in lower case, games and
        // the stream's game id with dots.
        val subscription = client.getSubscription("broadcaster.rtllux.games.g-7")
        assertNotNull(subscription)

        // Subscribing again, or adding the same channel, keeps the one subscription.
        manager.subscribe(listener)
        manager.addChannelSubscription("broadcaster.rtllux.games.g-7", listener)
        assertSame(subscription, client.getSubscription("broadcaster.rtllux.games.g-7"))

        // Removing the channel takes its subscription out of the client's registry.
        manager.removeChannelSubscription("broadcaster.rtllux.games.g-7")
        assertNull(client.getSubscription("broadcaster.rtllux.games.g-7"))
    }
}
