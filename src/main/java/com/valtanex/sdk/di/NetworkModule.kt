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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.scalars.ScalarsConverterFactory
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

val networkModule = module(moduleDeclaration = NetworkModuleDefinition.INSTANCE)

internal object DateTimeDeserializerDefinition : Function2<Scope, ParametersHolder, DateTimeDeserializer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DateTimeDeserializer()
}

internal object PubNubMessageDeserializerDefinition : Function2<Scope, ParametersHolder, PubNubMessageDeserializer> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PubNubMessageDeserializer(scope.get())
}

internal object StandingMethodTypeAdapterDefinition : Function2<Scope, ParametersHolder, StandingMethodTypeAdapter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StandingMethodTypeAdapter()
}

// There is one Gson for the whole module, and every Retrofit instance takes it through
// get<Gson>(), so every type registered here applies to all API responses.
internal object GsonDefinition : Function2<Scope, ParametersHolder, Gson> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Gson = with(scope) {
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

internal object HttpLoggingInterceptorDefinition : Function2<Scope, ParametersHolder, HttpLoggingInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT).apply {
            // BuffSdk.isDebugModeEnabled is read only once, when this singleton is first created, so
            // changing it later does not change the logging level of this client.
            level = if (BuffSdk.isDebugModeEnabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
}

internal object RefreshTokenInterceptorDefinition : Function2<Scope, ParametersHolder, RefreshTokenInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RefreshTokenInterceptor()
}

internal object AppHeadersInterceptorDefinition : Function2<Scope, ParametersHolder, AppHeadersInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AppHeadersInterceptor()
}

// The cache is capped at 20 * 1024 * 1024 = 20,971,520 bytes, in the app's cache directory.
internal object OkHttpComponentDefinition : Function2<Scope, ParametersHolder, Cache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        Cache(scope.get<Context>().cacheDir, 20L * 1024 * 1024)
}

// Interceptors run in the order they are added, so the logging one at the end sees the
// requests as the two earlier ones leave them.
internal object OkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OkHttpClient = with(scope) {
        OkHttpClient.Builder()
            .addInterceptor(get<RefreshTokenInterceptor>())
            .addInterceptor(get<AppHeadersInterceptor>())
            .addInterceptor(get<HttpLoggingInterceptor>())
            .cache(get<Cache>())
            .readTimeout(10L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .build()
    }
}

// Retrofit asks converter factories in the order they are added, so the scalars converter gets
// the first chance at each type and Gson handles whatever it declines. The base URL must end
// with "/" for relative endpoint paths to resolve under it.
internal object WebApiRetrofitDefinition : Function2<Scope, ParametersHolder, Retrofit> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Retrofit = with(scope) {
        Retrofit.Builder()
            .baseUrl(get<String>(named("API_BASE_URL")))
            .client(get())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .build()
    }
}

// Base URLs: each is a setting of EnvironmentConfig (see there) with the vendor's host as default.
internal object ApiBaseUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val environment = scope.get<EnvironmentConfig>()
        return environment.baseUrl("API_BASE_URL", "https://api.${environment.environment}.sdkvendor.example/")
    }
}

// This host is fixed to prod and ignores the configured environment.
internal object ApiBaseLiveUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<EnvironmentConfig>().baseUrl("API_BASE_LIVE_URL", "https://live.api.prod.sdkvendor.example/")
}

internal object ApiBaseConfigUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<EnvironmentConfig>().baseUrl("API_BASE_CONFIG_URL", "https://config.api.prod.sdkvendor.example/")
}

// This builds the same URL as API_BASE_URL, from the same environment.
internal object ApiBaseAuthUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val environment = scope.get<EnvironmentConfig>()
        return environment.baseUrl("API_BASE_AUTH_URL", "https://api.${environment.environment}.sdkvendor.example/")
    }
}

internal object ApiBaseResourcesUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        scope.get<EnvironmentConfig>().baseUrl("API_BASE_RESOURCES_URL", "https://web-sdk.core.sdkvendor.example/")
}

// The environment is passed to format although the template has no placeholder for it.
internal object WebSocketUrlDefinition : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): String {
        val environment = scope.get<EnvironmentConfig>()
        return environment.baseUrl(
            "WEB_SOCKET_URL",
            "wss://centrifugo.prod.sdkvendor.example/connection/websocket?format=protobuf/"
                .format(Locale.ENGLISH, environment.environment)
        )
    }
}

// The StreamScope instance is supplied by the caller as a parameter when the scope is created.
internal object StreamScopeDefinition : Function2<Scope, ParametersHolder, StreamScope> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamScope = parameters.get()
}
