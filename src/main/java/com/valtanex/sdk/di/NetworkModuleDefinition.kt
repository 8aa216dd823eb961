/*
 * Builds the SDK's Koin network graph: Koin's module() hands the new Module to the shared
 * NetworkModuleDefinition instance, and its invoke runs declareDefinitions with that Module as
 * receiver. declareDefinitions registers, in order, the JSON type adapters and deserializers, an
 * EnvironmentConfig and six qualified URL strings, the interceptors, the HTTP client, cache and
 * Gson, five qualified Retrofit instances, a socket client, a stream scope, and the API services.
 * Koin singles are created lazily on first lookup, so declaration order does not set creation
 * order. Every definition must still be present before any lookup that needs it.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.common.BroadcasterGameKeys
import com.valtanex.sdk.data.api.deserializers.DateTimeDeserializer
import com.valtanex.sdk.data.api.deserializers.PubNubMessageDeserializer
import com.valtanex.sdk.data.api.interceptors.AppHeadersInterceptor
import com.valtanex.sdk.data.api.interceptors.RefreshTokenInterceptor
import com.valtanex.sdk.data.api.models.leaderboard.StandingMethodTypeAdapter
import com.valtanex.sdk.data.api.models.socket.SocketEventAdapter
import com.valtanex.sdk.data.api.models.voteable.AnswerInterfaceAdapter
import com.valtanex.sdk.data.api.models.voteable.LayoutAdapter
import com.valtanex.sdk.data.api.models.voteable.LifecycleAdapter
import com.valtanex.sdk.data.api.models.voteable.VoteStateAdapter
import com.valtanex.sdk.data.api.services.AccountService
import com.valtanex.sdk.data.api.services.AssetsService
import com.valtanex.sdk.data.api.services.AuthService
import com.valtanex.sdk.data.api.services.BuffService
import com.valtanex.sdk.data.api.services.ClientConfigService
import com.valtanex.sdk.data.api.services.ConfigService
import com.valtanex.sdk.data.api.services.GroupService
import com.valtanex.sdk.data.api.services.LeaderBoardService
import com.valtanex.sdk.data.api.services.ReactionsService
import com.valtanex.sdk.data.api.services.ScreenService
import com.valtanex.sdk.data.api.services.StreamService
import com.valtanex.sdk.data.api.services.StringsService
import com.valtanex.sdk.data.api.services.ThemeService
import com.valtanex.sdk.data.api.services.TokenService
import com.valtanex.sdk.models.HorizontalAlignmentAdapter
import com.valtanex.sdk.models.VerticalAlignmentAdapter
import com.valtanex.sdk.ui.config.onboarding.OnboardingService
import com.google.gson.Gson
import config.EnvironmentConfig
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import io.github.centrifugal.centrifuge.Client as SocketClient

// The SDK's network graph (NetworkModule.kt holds another copy of it, out of the build).
val networkModule = module(moduleDeclaration = NetworkModuleDefinition.INSTANCE)

// Registers every network related singleton of the SDK in the given Koin module.
internal class NetworkModuleDefinition : (Module) -> Unit {
    // Koin calls this once for each module() built from this object; the Module arrives as p1 and
    // becomes the receiver of declareDefinitions, so its single and scope calls register on that
    // module.
    override fun invoke(p1: Module) = p1.declareDefinitions()

    companion object {
        // The top-level networkModule is built from this one shared instance.
        val INSTANCE = NetworkModuleDefinition()
    }

    // Declared as a Module extension so that single, scoped and scope resolve against the module
    // being filled rather than needing an explicit receiver on each call.
    fun Module.declareDefinitions() {

        // Each adapter is keyed by its type alone with no qualifier, so exactly one instance per
        // type exists and every unqualified get of that type returns it.
        single<AnswerInterfaceAdapter>(definition = AnswerInterfaceAdapterDefinition::invoke)

        single<LifecycleAdapter>(definition = LifecycleAdapterDefinition::invoke)

        single<LayoutAdapter>(definition = LayoutAdapterDefinition::invoke)

        single<HorizontalAlignmentAdapter>(definition = HorizontalAlignmentAdapterDefinition::invoke)

        single<VerticalAlignmentAdapter>(definition = VerticalAlignmentAdapterDefinition::invoke)

        single<SocketEventAdapter>(definition = SocketEventAdapterDefinition::invoke)

        single<VoteStateAdapter>(definition = VoteStateAdapterDefinition::invoke)

        single<StandingMethodTypeAdapter>(definition = StandingMethodTypeAdapterDefinition::invoke)

        // Split across lines but otherwise registered the same way as the adapters above: one
        // unqualified instance per type.
        single<PubNubMessageDeserializer>(definition =
            PubNubMessageDeserializerDefinition::invoke)

        single<DateTimeDeserializer>(definition =
            DateTimeDeserializerDefinition::invoke)

        // Several String singletons are registered, so each must carry a distinct qualifier;
        // without one Koin could not tell the base URLs apart and a second unqualified String
        // would clash with the first.
        // The base URLs below are read from this setting (see EnvironmentConfig).
        single { EnvironmentConfig() }

        // Consumers must request this string with the same named("API_BASE_URL") qualifier,
        // because an unqualified get<String>() matches none of the six URL definitions.
        single<String>(qualifier =
            named("API_BASE_URL"), definition = ApiBaseUrlDefinition::invoke)

        single<String>(qualifier =
            named("API_BASE_CONFIG_URL"), definition =
            ApiBaseConfigUrlDefinition::invoke)

        single<String>(qualifier =
            named("API_BASE_LIVE_URL"), definition =
            ApiBaseLiveUrlDefinition::invoke)

        single<String>(qualifier =
            named("API_BASE_RESOURCES_URL"), definition =
            ApiBaseResourcesUrlDefinition::invoke)

        single<String>(qualifier =
            named("API_BASE_AUTH_URL"), definition =
            ApiBaseAuthUrlDefinition::invoke)

        // The socket endpoint is kept apart from the five HTTP base URLs under its own qualifier.
        single<String>(qualifier =
            named("WEB_SOCKET_URL"), definition =
            WebSocketUrlDefinition::invoke)

        single<RefreshTokenInterceptor>(definition =
            RefreshTokenInterceptorDefinition::invoke)

        single<AppHeadersInterceptor>(definition =
            AppHeadersInterceptorDefinition::invoke)

        // The fully qualified definition names here and below refer to the same package this file
        // declares.
        single<HttpLoggingInterceptor>(definition =
            com.valtanex.sdk.di.HttpLoggingInterceptorDefinition::invoke)

        // Only one unqualified OkHttpClient is registered, so every get<OkHttpClient>() in the
        // graph returns this single instance.
        single<OkHttpClient>(definition =
            com.valtanex.sdk.di.OkHttpClientDefinition::invoke)

        // The Cache singleton comes from OkHttpComponentDefinition rather than from a definition
        // named after Cache.
        single<Cache>(definition =
            com.valtanex.sdk.di.OkHttpComponentDefinition::invoke)

        single<Gson>(definition = com.valtanex.sdk.di.GsonDefinition::invoke)

        // None of the five Retrofit definitions is unqualified, so a get<Retrofit>() without one
        // of these five names finds no definition.
        single<Retrofit>(qualifier =
            named("WEB_API_RETROFIT"), definition =
            com.valtanex.sdk.di.WebApiRetrofitDefinition::invoke)

        single<Retrofit>(qualifier =
            named("CONFIG_API_RETROFIT"), definition =
            com.valtanex.sdk.di.ConfigApiRetrofitDefinition::invoke)

        single<Retrofit>(qualifier =
            named("LIVE_API_RETROFIT"), definition =
            com.valtanex.sdk.di.LiveApiRetrofitDefinition::invoke)

        single<Retrofit>(qualifier =
            named("RESOURCES_API_RETROFIT"), definition =
            com.valtanex.sdk.di.ResourcesApiRetrofitDefinition::invoke)

        single<Retrofit>(qualifier =
            named("AUTH_RETROFIT"), definition =
            com.valtanex.sdk.di.AuthRetrofitDefinition::invoke)

        single<BroadcasterGameKeys>(definition =
            com.valtanex.sdk.di.BroadcasterGameKeysDefinition::invoke)

        // SocketClient is the import alias for the Centrifuge Client, so this registers one
        // Centrifuge client for the whole graph.
        single<SocketClient>(definition = CentrifugoClientFactory::invoke)

        // Definitions in this block exist only inside a Koin scope created with the STREAM_SCOPE
        // qualifier. They are rebuilt for each new scope and released when that scope closes,
        // unlike the singles around them.
        scope(named("STREAM_SCOPE")) {
          scoped(definition =
                   com.valtanex.sdk.di.StreamScopeDefinition::invoke)
          // Receives this block's scope builder as this, so whatever it declares through that
          // receiver joins STREAM_SCOPE.
          ChannelManagerModule(this)
        }

        // TokenService is the only service registered under a qualifier, so it must be looked up
        // with named("TOKEN_SERVICE"). A plain get<TokenService>() will not find it.
        single<TokenService>(qualifier =
            named("TOKEN_SERVICE"), definition = TokenServiceDefinition::invoke)

        // The remaining services are unqualified singletons, one instance per interface type, each
        // looked up by type alone.
        single<AccountService>(definition =
            com.valtanex.sdk.di.AccountServiceDefinition::invoke)

        single<AuthService>(definition =
            com.valtanex.sdk.di.AuthServiceDefinition::invoke)

        single<BuffService>(definition =
            com.valtanex.sdk.di.BuffServiceDefinition::invoke)

        single<LeaderBoardService>(definition =
            LeaderBoardServiceDefinition::invoke)

        single<GroupService>(definition =
            GroupServiceDefinition::invoke)

        single<StreamService>(definition =
            StreamServiceDefinition::invoke)

        single<ScreenService>(definition =
            ScreenServiceDefinition::invoke)

        single<ConfigService>(definition =
            ConfigServiceDefinition::invoke)

        single<OnboardingService>(definition =
            OnboardingServiceDefinition::invoke)

        single<AssetsService>(definition =
            AssetsServiceDefinition::invoke)

        single<ThemeService>(definition =
            ThemeServiceDefinition::invoke)

        single<StringsService>(definition =
            StringsServiceDefinition::invoke)

        single<ClientConfigService>(definition =
            ClientConfigServiceDefinition::invoke)

        // Last definition of the module. A second unqualified single of any type declared above
        // would clash with the first.
        single<ReactionsService>(definition =
            ReactionsServiceDefinition::invoke)
      }

}
