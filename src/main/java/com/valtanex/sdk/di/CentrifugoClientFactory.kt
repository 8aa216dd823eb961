/*
 * Builds a Centrifuge socket client for Koin to resolve. It uses the URL registered under the
 * WEB_SOCKET_URL qualifier, default options and an inline listener, and calls connect() before
 * returning the client. The listener only logs connection and subscription events. On disconnect
 * it also sets socket.Disconnected on the Amplitude user identity and reconnects for one specific
 * reason. The parameters holder is never read.
 */
package com.valtanex.sdk.di

import io.github.centrifugal.centrifuge.Client as SocketClient
import io.github.centrifugal.centrifuge.ConnectedEvent as SocketConnectedEvent
import io.github.centrifugal.centrifuge.ConnectingEvent as SocketConnectingEvent
import io.github.centrifugal.centrifuge.DisconnectedEvent as SocketDisconnectedEvent
import io.github.centrifugal.centrifuge.ErrorEvent as SocketErrorEvent
import io.github.centrifugal.centrifuge.EventListener as SocketEventListener
import io.github.centrifugal.centrifuge.ServerJoinEvent as SocketJoinEvent
import io.github.centrifugal.centrifuge.ServerLeaveEvent as SocketLeaveEvent
import io.github.centrifugal.centrifuge.MessageEvent as SocketMessageEvent
import io.github.centrifugal.centrifuge.Options as SocketOptions
import io.github.centrifugal.centrifuge.ServerPublicationEvent as SocketPublicationEvent
import io.github.centrifugal.centrifuge.ServerSubscribedEvent as SocketSubscribedEvent
import io.github.centrifugal.centrifuge.ServerSubscribingEvent as SocketSubscribingEvent
import io.github.centrifugal.centrifuge.ServerUnsubscribedEvent as SocketUnsubscribedEvent
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import logging.AppLog
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * Implements (Scope, ParametersHolder) -> Client, so the object itself can be passed wherever Koin
 * expects a definition lambda.
 */
internal object CentrifugoClientFactory : Function2<Scope, ParametersHolder, SocketClient> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SocketClient {
        // Every callback except onDisconnected only writes a fixed log line and never touches its
        // client or event, so null arguments there are never dereferenced.
        val eventListener = object : SocketEventListener() {
            override fun onConnected(client: SocketClient?, event: SocketConnectedEvent?) {
                AppLog.log("Centrifugo onConnected")
            }

            override fun onConnecting(client: SocketClient?, event: SocketConnectingEvent?) {
                AppLog.log("Centrifugo onConnecting")
            }

            // Here event is non-null, so event.reason is called without a null check.
            override fun onDisconnected(client: SocketClient?, event: SocketDisconnectedEvent) {
                AppLog.log("Centrifugo onDisconnected / ${event.reason}")

                // Sets the socket.Disconnected user property to the constant 1, so repeated
                // disconnects leave the same value instead of counting up.
                val webSocketDisconnectedEvent = Identify()
                    .set("socket.Disconnected", 1)
                Amplitude.getInstance().identify(webSocketDisconnectedEvent)

                // Reconnect after the server rejected the request
                if (event.reason == "bad request" && client != null) {
                    // Reached only on an exact, case-sensitive match of the reason string; for any
                    // other reason this listener does nothing beyond logging and the Amplitude
                    // update.
                    client.connect()
                }
            }

            override fun onError(client: SocketClient?, event: SocketErrorEvent?) {
                AppLog.log("Centrifugo onError")
            }

            override fun onJoin(client: SocketClient?, event: SocketJoinEvent?) {
                AppLog.log("Centrifugo onJoin")
            }

            override fun onLeave(client: SocketClient?, event: SocketLeaveEvent?) {
                AppLog.log("Centrifugo onLeave")
            }

            override fun onMessage(client: SocketClient?, event: SocketMessageEvent?) {
                AppLog.log("Centrifugo onMessage")
            }

            override fun onPublication(client: SocketClient?, event: SocketPublicationEvent?) {
                AppLog.log("Centrifugo onPublication")
            }

            override fun onSubscribed(client: SocketClient?, event: SocketSubscribedEvent?) {
                AppLog.log("Centrifugo onSubscribed")
            }

            override fun onSubscribing(client: SocketClient?, event: SocketSubscribingEvent?) {
                AppLog.log("Centrifugo onSubscribing")
            }

            override fun onUnsubscribed(client: SocketClient?, event: SocketUnsubscribedEvent?) {
                AppLog.log("Centrifugo onUnsubscribed")
            }
        }

        // The URL is a String definition looked up in the scope by the WEB_SOCKET_URL qualifier,
        // and Koin throws if no such definition is registered.
        val centrifugo = SocketClient(
            scope.get<String>(String::class, named("WEB_SOCKET_URL"), null),
            SocketOptions(),
            eventListener
        )
        // Because connect() runs here, resolving this definition also starts a connection, and
        // callers get a client that is already connecting.
        centrifugo.connect()
        return centrifugo
    }
}
