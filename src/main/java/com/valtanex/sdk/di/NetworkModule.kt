/*
 * Defines a Koin module that builds the SDK's networking graph as lazily created singletons shared
 * by everything that resolves them. The deserializers and adapters feed one Gson instance. The
 * interceptors and a disk cache feed one OkHttpClient. Retrofit combines that client, the Gson
 * converter and the environment-dependent API base URL. Further base URLs are published under
 * string qualifiers, so callers must ask for them by name.
 */
package com.valtanex.sdk.di

import android.content.Context
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.mediator.createDeserializer
import com.valtanex.sdk.data.api.deserializers.DateTimeDeserializer
import com.valtanex.sdk.data.api.deserializers.PubNubMessageDeserializer
import com.valtanex.sdk.data.api.interceptors.AppHeadersInterceptor
import com.valtanex.sdk.data.api.interceptors.RefreshTokenInterceptor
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
import config.EnvironmentConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.joda.time.DateTime
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val networkModule = module {
    single { DateTimeDeserializer() }
    // Its constructor argument is resolved from this container by type, so a matching definition
    // must exist when it is first requested.
    single { PubNubMessageDeserializer(get()) }

    single { AnswerInterfaceAdapter() }
    single { LifecycleAdapter() }
    single { LayoutAdapter() }
    single { HorizontalAlignmentAdapter() }
    single { VerticalAlignmentAdapter() }
    single { SocketEventAdapter() }
    single { VoteStateAdapter() }
    single { StandingMethodTypeAdapter() }
    // Gson is built once from the singletons above. Each adapter is turned into a deserializer by
    // createDeserializer and paired with its target class, so every parse that uses this Gson
    // shares the same instances.
    single {
        GsonBuilder()
            .m(DateTime::class.java, get<DateTimeDeserializer>())
            .m(SocketMessage::class.java, get<PubNubMessageDeserializer>())
            .m(AnswerInterface::class.java, get<AnswerInterfaceAdapter>().createDeserializer())
            .m(Lifecycle::class.java, get<LifecycleAdapter>().createDeserializer())
            .m(Layout::class.java, get<LayoutAdapter>().createDeserializer())
            .m(HorizontalAlignment::class.java, get<HorizontalAlignmentAdapter>().createDeserializer())
            .m(VerticalAlignment::class.java, get<VerticalAlignmentAdapter>().createDeserializer())
            .m(SocketEvent::class.java, get<SocketEventAdapter>().createDeserializer())
            .m(VoteState::class.java, get<VoteStateAdapter>().createDeserializer())
            .m(StandingMethod::class.java, get<StandingMethodTypeAdapter>().createDeserializer())
            .create()
    }

    // The debug flag is read only once, when this singleton is first created. Changing it
    // afterwards leaves the level unchanged. When the flag is on, BODY logs full request and
    // response bodies.
    single { HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
        level = if (BuffSdk.isDebugModeEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    } }

    single { RefreshTokenInterceptor() }
    single { AppHeadersInterceptor(0) }

    single {
        // This is a 20 MiB (20 × 1024 × 1024 bytes) cache in the app's cache directory. It
        // resolves only if a Context is declared in the container.
        Cache(get<Context>().cacheDir, 20L * 1024 * 1024)
    }

    // This one client is shared by the Retrofit instance below, so its cache and interceptors
    // apply to every request made through it.
    single {
        OkHttpClient.Builder()
            .c(get<RefreshTokenInterceptor>())
            .c(get<AppHeadersInterceptor>())
            .c(get<HttpLoggingInterceptor>())
            .cache(get<Cache>())
            .j0(10L, TimeUnit.SECONDS)
            .k(10L, TimeUnit.SECONDS)
            .build()
    }

    single(qualifier = named("API_BASE_URL")) {
        "https://api.${get<EnvironmentConfig>().environment}.sdkvendor.example/"
    }

    // Retrofit asks converter factories in the order they were added. The Gson converter therefore
    // only handles types that the first factory declines.
    single {
        Retrofit.Builder()
            .baseUrl(get<String>(named("API_BASE_URL")))
            .client(get())
            .addConverterFactory(retrofit2.converter.scalars.c_2(0))
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .build()
    }

    // Unlike API_BASE_URL, this host is fixed to production whatever the configured environment
    // is.
    single(qualifier = named("LIVE_BASE_URL")) {
        "https://live.api.prod.sdkvendor.example/"
    }

    single(qualifier = named("CONFIG_BASE_URL")) {
        "https://config.api.prod.sdkvendor.example/"
    }

    // This uses the same template as API_BASE_URL, so both qualifiers resolve to equal strings.
    single(qualifier = named("SECONDARY_API_BASE_URL")) {
        "https://api.${get<EnvironmentConfig>().environment}.sdkvendor.example/"
    }

    // This is a fixed host, independent of EnvironmentConfig.
    single(qualifier = named("WEB_SDK_BASE_URL")) {
        "https://web-sdk.core.sdkvendor.example/"
    }

    // The environment is passed to format although the template has no placeholder for it.
    single(qualifier = named("SOCKET_BASE_URL")) {
        "wss://centrifugo.prod.sdkvendor.example/connection/websocket?format=protobuf/"
            .format(Locale.ENGLISH, get<EnvironmentConfig>().environment)
    }
}
