/*
 * Wires the SDK's dependencies into one Koin module. Client-wide singles include the dispatcher,
 * the token manager, analytics and the preference-backed stores, whose file names take the client
 * id from ClientScope. Everything in STREAM_SCOPE is built per stream from a streamId parameter.
 * Each such definition looks up its siblings with StreamIdResolver.resolveStreamScope plus
 * streamScopeParameters, so objects for one stream share that stream's Job and ConfigDataStore.
 * Closing a stream scope cancels its Job.
 */
package com.valtanex.sdk.di

import android.annotation.SuppressLint
import app.analytics.AmplitudeAnalytics
import app.analytics.CompositeAnalytics
import app.avatar.AvatarImageWriter
import clientscope.ClientScope
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.JwtTokenManager
import com.valtanex.sdk.common.StreamIdResolver
import com.valtanex.sdk.common.TokenManager
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.common.extensions.resolveStreamScope
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.common.resources.StringResHelper
import com.valtanex.sdk.common.resources.StringResHelperWriter
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.data.repositories.auth.UserPreferencesDataStore
import com.valtanex.sdk.data.repositories.buffs.TvBuffsDataStore
import com.valtanex.sdk.data.repositories.buffs.TvBuffsMessageCache
import com.valtanex.sdk.data.repositories.config.ClientConfigDataStore
import com.valtanex.sdk.data.repositories.config.ClientConfigPreferencesDataStore
import com.valtanex.sdk.data.repositories.config.ConfigDataStore
import com.valtanex.sdk.data.repositories.config.ConfigPreferencesDataStore
import com.valtanex.sdk.data.repositories.config.UserConfigDataStore
import com.valtanex.sdk.data.repositories.config.UserConfigDataStorePreferencesDataStore
import com.valtanex.sdk.data.repositories.media.FileMediaDataStore
import com.valtanex.sdk.data.repositories.media.MediaDataStore
import com.valtanex.sdk.data.repositories.media.SoundPlayer
import com.valtanex.sdk.data.repositories.reactions.ReactionsDataStore
import com.valtanex.sdk.data.repositories.reactions.ReactionsDataStoreImpl
import com.valtanex.sdk.data.repositories.resources.ResourcesDataStore
import com.valtanex.sdk.data.repositories.resources.ResourcesDataStoreImpl
import com.valtanex.sdk.data.repositories.stream.SettingsDataStore
import com.valtanex.sdk.data.repositories.stream.SettingsPreferencesDataStore
import com.valtanex.sdk.data.repositories.themes.ThemesDataStore
import com.valtanex.sdk.data.repositories.themes.ThemesDataStoreImpl
import com.valtanex.sdk.ui.config.deviceconfig.DeviceConfigProvider
import com.valtanex.sdk.ui.config.media.MediaProvider
import com.valtanex.sdk.ui.config.media.MediaProviderImp
import com.valtanex.sdk.ui.config.onboarding.OnboardingProvider
import com.valtanex.sdk.ui.config.onboarding.OnboardingProviderImp
import com.valtanex.sdk.ui.config.onboarding.OnboardingService
import com.valtanex.sdk.ui.static_.NetworkStaticResourcesRepository
import com.valtanex.sdk.ui.static_.StaticResourcesRepository
import deviceconfig.DeviceConfigProviderImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import localization.LocalizedStringResolver
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.dsl.onClose
import org.simpleframework.xml.core.Persister

@SuppressLint("ConstantLocale")
val commonModule = module {

    // Always yields "en", however often it is resolved, because this is a factory rather than a
    // single.
    factory<String>(named("LANGUAGE_TAG")) {
        BuffSdk.isDebugModeEnabled
        "en"
    }
    // Any class that injects a CoroutineDispatcher receives Dispatchers.Default.
    single<CoroutineDispatcher> { Dispatchers.Default }
    single<AvatarImageWriter> { AvatarImageWriter() }
    // The single get() argument is resolved by type from the graph. For a Koin single this happens
    // once, on first use.
    single<SoundPlayer> { SoundPlayer(get()) }

    // One JwtTokenManager instance backs every TokenManager injection.
    single<TokenManager> { JwtTokenManager() }

    // Analytics
    single<Analytics> { CompositeAnalytics(listOf(AmplitudeAnalytics(get()))) }

    // All four constructor arguments are resolved by type, in declaration order.
    single<UserDataStore> { UserPreferencesDataStore(get(), get(), get(), get()) }
    // Reads BuffSdk.clientScope only on first resolution. Because the single caches it, a later
    // reassignment in BuffSdk is not seen here.
    single<ClientScope> { BuffSdk.clientScope }

    // Returns whatever StreamScope the caller passes as a parameter on the first lookup in a given
    // scope instance. That value is then cached for the life of that scope.
    scope(named("STREAM_SCOPE")) {
        scoped<StreamScope> { (streamScope: StreamScope) -> streamScope }
    }
    single<MediaDataStore> { FileMediaDataStore(get()) }
    single<DeviceConfigProvider> { DeviceConfigProviderImpl(get()) }
    single<StaticResourcesRepository> { NetworkStaticResourcesRepository() }
    // The clientName comes from ClientScope.clientId, so the data is kept per client. The
    // supervisorJob argument resolves the client-wide Job single, not a stream's Job.
    single<ClientConfigDataStore> {
        ClientConfigPreferencesDataStore(
            context = get(),
            gson = get(),
            clientName = get<ClientScope>().clientId,
            supervisorJob = get()
        )
    }

    // Its three dependencies are resolved by type, like the other preference stores.
    single<UserConfigDataStore> { UserConfigDataStorePreferencesDataStore(get(), get(), get()) }

    // Keyed by client id, like ClientConfigDataStore.
    single<ThemesDataStore> {
        ThemesDataStoreImpl(
            context = get(),
            gson = get(),
            supervisorJob = get(),
            clientName = get<ClientScope>().clientId
        )
    }
    // A new Persister is created here instead of being injected.
    single<ResourcesDataStore> {
        ResourcesDataStoreImpl(
            context = get(),
            serializer = Persister(),
            supervisorJob = get(),
            clientName = get<ClientScope>().clientId
        )
    }

    // Adds more definitions to the same STREAM_SCOPE qualifier declared above.
    scope(named("STREAM_SCOPE")) {
        // The Job comes from the scope that matches streamId. Stores for that stream therefore
        // stop when that scope closes and its Job is cancelled.
        scoped<SettingsDataStore> { (streamId: String) ->
            SettingsPreferencesDataStore(
                context = get(),
                gson = get(),
                supervisorJob = StreamIdResolver.resolveStreamScope(this, streamId)
                    .get<Job>(parameters = streamScopeParameters(streamId)),
                streamId = streamId
            )
        }
        // Ignores its parameters, so every stream scope gets its own empty TvBuffsMessageCache.
        scoped<TvBuffsDataStore> { _ -> TvBuffsMessageCache() }

        // The media store and the Job are both fetched through the stream's resolved scope, using
        // the same streamId parameters.
        scoped<ConfigDataStore> { (streamId: String) ->
            ConfigPreferencesDataStore(
                context = get(),
                gson = get(),
                mediaDataStore = StreamIdResolver.resolveStreamScope(this, streamId)
                    .get<MediaDataStore>(parameters = streamScopeParameters(streamId)),
                supervisorJob = StreamIdResolver.resolveStreamScope(this, streamId)
                    .get<Job>(parameters = streamScopeParameters(streamId)),
                streamId = streamId
            )
        }

        // Uses the ConfigDataStore from the same stream scope, so onboarding reads the
        // configuration of this stream only.
        scoped<OnboardingProvider> { (streamId: String) ->
            OnboardingProviderImp(
                onboardingService = StreamIdResolver.resolveStreamScope(this, streamId)
                    .get<OnboardingService>(parameters = streamScopeParameters(streamId)),
                configDataStore = StreamIdResolver.resolveStreamScope(this, streamId)
                    .get<ConfigDataStore>(parameters = streamScopeParameters(streamId))
            )
        }

        // Shares the stream's ConfigDataStore with the OnboardingProvider of that stream.
        scoped<MediaProvider> { (streamId: String) ->
            MediaProviderImp(
                configDataStore = StreamIdResolver.resolveStreamScope(this, streamId)
                    .get<ConfigDataStore>(parameters = streamScopeParameters(streamId))
            )
        }

        // A fresh ReactionsDataStoreImpl is created per stream scope, and its parameters are
        // ignored.
        scoped<ReactionsDataStore> { _ -> ReactionsDataStoreImpl() }
        // The onClose callback receives the cached instance, which may be null. The safe call
        // cancels the Job only when one was created.
        scoped<Job> { SupervisorJob() } onClose { clientJob ->
            clientJob?.cancel()
        }
    }
    // Client-wide Job, used by singles such as the client config, themes and resources stores.
    single<Job> { SupervisorJob() }

    // A single LocalizedStringResolver instance is exposed under two interfaces.
    single<LocalizedStringResolver> { LocalizedStringResolver(get()) }
    // Both bindings return the same object, so strings written through StringResHelperWriter are
    // read back through StringResHelper.
    single<StringResHelperWriter> { get<LocalizedStringResolver>() }
    single<StringResHelper> { get<LocalizedStringResolver>() }

}
