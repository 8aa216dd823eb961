/*
 * Builds one Gson by registering a type adapter for ten model types, so values of those types are
 * read by the given adapter instead of by Gson's reflection. Each adapter is itself resolved from
 * the scope, which makes this definition depend on a binding for every one of them. A single
 * missing binding fails creation of the whole Gson, and with it every Retrofit and service that
 * asks for it.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.common.mediator.createDeserializer
import com.valtanex.sdk.data.api.deserializers.DateTimeDeserializer
import com.valtanex.sdk.data.api.deserializers.PubNubMessageDeserializer
import com.valtanex.sdk.data.api.models.leaderboard.StandingMethod
import com.valtanex.sdk.data.api.models.leaderboard.StandingMethodTypeAdapter
import com.valtanex.sdk.data.api.models.socket.SocketEvent
import com.valtanex.sdk.data.api.models.socket.SocketEventAdapter
import com.valtanex.sdk.data.api.models.socket.SocketMessage
import com.valtanex.sdk.data.api.models.voteable.AnswerInterface
import com.valtanex.sdk.data.api.models.voteable.AnswerInterfaceAdapter
import com.valtanex.sdk.data.api.models.voteable.Layout
import com.valtanex.sdk.data.api.models.voteable.LayoutAdapter
import com.valtanex.sdk.data.api.models.voteable.Lifecycle
import com.valtanex.sdk.data.api.models.voteable.LifecycleAdapter
import com.valtanex.sdk.data.api.models.voteable.VoteState
import com.valtanex.sdk.data.api.models.voteable.VoteStateAdapter
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.HorizontalAlignmentAdapter
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.models.VerticalAlignmentAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.joda.time.DateTime
import org.koin.dsl.module
import retrofit2.Retrofit

// There is one Gson for the whole module, and every Retrofit instance takes it through
// get<Gson>(), so every type registered here applies to all API responses.
internal object GsonDefinition : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson = with(scope) {
        // Eight of the resolved adapters go through createDeserializer before they are registered,
        // while DateTimeDeserializer and PubNubMessageDeserializer are registered as resolved.
        // registerTypeAdapter matches the exact class given, so a field declared with a subtype or
        // supertype of a registered class is not routed to its adapter.
        GsonBuilder()
            .registerTypeAdapter(DateTime::class.java, get<DateTimeDeserializer>())
            .registerTypeAdapter(SocketMessage::class.java, get<PubNubMessageDeserializer>())
            .registerTypeAdapter(AnswerInterface::class.java, get<AnswerInterfaceAdapter>().createDeserializer())
            .registerTypeAdapter(Lifecycle::class.java, get<LifecycleAdapter>().createDeserializer())
            .registerTypeAdapter(Layout::class.java, get<LayoutAdapter>().createDeserializer())
            .registerTypeAdapter(HorizontalAlignment::class.java, get<HorizontalAlignmentAdapter>().createDeserializer())
            .registerTypeAdapter(VerticalAlignment::class.java, get<VerticalAlignmentAdapter>().createDeserializer())
            .registerTypeAdapter(SocketEvent::class.java, get<SocketEventAdapter>().createDeserializer())
            .registerTypeAdapter(VoteState::class.java, get<VoteStateAdapter>().createDeserializer())
            .registerTypeAdapter(StandingMethod::class.java, get<StandingMethodTypeAdapter>().createDeserializer())
            .create()
    }
}
