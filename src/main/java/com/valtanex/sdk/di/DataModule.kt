/*
 * Wires the SDK's data layer into Koin. App-wide repositories are registered as singletons.
 * Stream-specific repositories live in the "STREAM_SCOPE" scope and take a stream id as their
 * first injection parameter. Stream-scoped definitions fetch their stream-bound collaborators
 * through StreamIdResolver.resolveStreamScope and pass the same id on through
 * streamScopeParameters, so one id flows through the whole chain. Every definition is built
 * lazily, on first request, so the order of declarations here does not decide construction order.
 */
package com.valtanex.sdk.di

import clientscope.ClientScope
import com.valtanex.sdk.common.StreamIdResolver
import com.valtanex.sdk.common.extensions.resolveStreamScope
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.data.api.services.ConfigService
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.account.AccountRepositoryImpl
import com.valtanex.sdk.data.repositories.assets.AssetsRepository
import com.valtanex.sdk.data.repositories.assets.AssetsRepositoryImpl
import com.valtanex.sdk.data.repositories.auth.AuthRepository
import com.valtanex.sdk.data.repositories.auth.AuthRepositoryImpl
import com.valtanex.sdk.data.repositories.buffs.BuffsRepository
import com.valtanex.sdk.data.repositories.buffs.BuffsRepositoryImpl
import com.valtanex.sdk.data.repositories.chat.ChatRepository
import com.valtanex.sdk.data.repositories.chat.ChatRepositoryImpl
import com.valtanex.sdk.data.repositories.clientconfig.ClientConfigRepository
import com.valtanex.sdk.data.repositories.clientconfig.ClientConfigRepositoryImpl
import com.valtanex.sdk.data.repositories.config.ConfigDataStore
import com.valtanex.sdk.data.repositories.config.ConfigRepository
import com.valtanex.sdk.data.repositories.config.ConfigRepositoryImpl
import com.valtanex.sdk.data.repositories.config.UserConfigDataStore
import com.valtanex.sdk.data.repositories.group.GroupRepository
import com.valtanex.sdk.data.repositories.group.GroupRepositoryImp
import com.valtanex.sdk.data.repositories.leaderboard.LeaderBoardRepository
import com.valtanex.sdk.data.repositories.leaderboard.LeaderBoardRepositoryImpl
import com.valtanex.sdk.data.repositories.media.MediaRepository
import com.valtanex.sdk.data.repositories.media.MediaRepositoryImpl
import com.valtanex.sdk.data.repositories.reactions.ReactionsRepository
import com.valtanex.sdk.data.repositories.reactions.ReactionsRepositoryImpl
import com.valtanex.sdk.data.repositories.resources.ResourcesRepository
import com.valtanex.sdk.data.repositories.resources.ResourcesRepositoryImpl
import com.valtanex.sdk.data.repositories.score.ScoreRepository
import com.valtanex.sdk.data.repositories.screen.ScreenRepository
import com.valtanex.sdk.data.repositories.screen.ScreenRepositoryImpl
import com.valtanex.sdk.data.repositories.stream.StreamProvider
import com.valtanex.sdk.data.repositories.stream.StreamRepository
import com.valtanex.sdk.data.repositories.stream.StreamRepositoryImpl
import com.valtanex.sdk.data.repositories.themes.ThemesRepository
import com.valtanex.sdk.data.repositories.themes.ThemesRepositoryImpl
import org.koin.core.qualifier.named
import org.koin.dsl.module
import score.ScoreRepositoryImpl

/**
 * The module only records definitions; no repository or service is created until something
 * requests it from Koin.
 */
val dataModule = module {
    // SCOPED STREAM
    scope(named("STREAM_SCOPE")) {
        // Destructuring reads the first injection parameter as a String, so a request must supply
        // it, e.g. parametersOf("abc"); without it Koin cannot build this definition. Because the
        // definition is scoped, the first instance built in a scope is reused there, so a later
        // request in that scope with "xyz" still gets the repository built for "abc".
        scoped<ConfigRepository> { (streamId: String) ->
            val streamService: ConfigService = get()
            // The value is used as a scope object, from which the stream's ConfigDataStore is then
            // requested.
            val streamScopeId = StreamIdResolver.resolveStreamScope(this, streamId)
            // streamScopeParameters carries the id onward, so the data store is requested with the
            // same id this repository received.
            val configDataStore: ConfigDataStore = streamScopeId.get(parameters = streamScopeParameters(streamId))
            // Unlike the config store, the user config store comes from the current scope with no
            // stream parameters.
            val userConfigDataStore: UserConfigDataStore = get()
            ConfigRepositoryImpl(streamService, configDataStore, userConfigDataStore, streamId)
        }
    }

    // SINGLETON
    single<AuthRepository> {
        // tokenService resolves only the definition registered under the "TOKEN_SERVICE"
        // qualifier. AccountRepository comes from the singleton declared below; this works because
        // Koin resolves it when AuthRepositoryImpl is built, not when the definition is declared.
        AuthRepositoryImpl(
            authService = get(),
            tokenService = get(named("TOKEN_SERVICE")),
            tokenManager = get(),
            userDataStore = get(),
            accountRepository = get(),
            analytics = get()
        )
    }

    // Declared once, so AuthRepository, AssetsRepository and every stream-scoped repository that
    // asks for an AccountRepository receive this same instance.
    single<AccountRepository> {
        AccountRepositoryImpl(
            accountService = get(),
            userDataStore = get(),
            gson = get()
        )
    }

    // Needs both the raw account service and the account repository built from it, together with
    // the user data store.
    single<AssetsRepository> {
        AssetsRepositoryImpl(
            assetsService = get(),
            accountService = get(),
            accountRepository = get(),
            userDataStore = get()
        )
    }

    single<StreamRepository> {
        StreamRepositoryImpl(
            streamService = get()
        )
    }

    // Registered under its concrete type with no interface binding, so callers must request
    // StreamProvider itself. It wraps the single StreamRepository declared above.
    single {
        StreamProvider(
            streamRepository = get(),
            workDispatcher = get()
        )
    }

    // Resolved from the root definitions without any stream id; the buffs, media and chat
    // repositories later request a ScreenRepository through the stream scope instead.
    single<ScreenRepository> {
        ScreenRepositoryImpl(
            screenService = get(),
            deviceConfigProvider = get()
        )
    }

    single<ClientConfigRepository> {
        ClientConfigRepositoryImpl(
            clientService = get(),
            clientConfigDataStore = get()
        )
    }

    single<ThemesRepository> {
        ThemesRepositoryImpl(
            themeService = get(),
            themesDataStore = get()
        )
    }

    single<ResourcesRepository> {
        ResourcesRepositoryImpl(
            stringsService = get(),
            resourcesDataStore = get(),
            stringResHelperWriter = get()
        )
    }

    // SCOPED
    scope(named("STREAM_SCOPE")) {
        // Five collaborators are fetched one at a time through resolveStreamScope with the same
        // stream id, each typed by its constructor parameter. The rest come from the current
        // scope: the language tag comes from the "LANGUAGE_TAG" qualified definition, and gameId
        // and clientName are read from the StreamScope and ClientScope instances.
        scoped<BuffsRepository> { (streamId: String) ->
            BuffsRepositoryImpl(
                channelManager = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                gson = get(),
                workDispatcher = get(),
                defaultPreferredLanguage = get(named("LANGUAGE_TAG")),
                buffService = get(),
                streamId = streamId,
                gameId = get<StreamScope>().gameId,
                analytics = get(),
                accountRepository = get(),
                settingsDataStore = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                configDataStore = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                tvBuffsDataStore = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                screenRepository = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                clientName = get<ClientScope>().clientName
            )
        }
        // Takes no injection parameter, so it can be requested without a stream id; one instance
        // is kept per scope.
        scoped<ScoreRepository> {
            ScoreRepositoryImpl()
        }
        // Only the job is looked up through resolveStreamScope. channelManager and
        // settingsDataStore come straight from the current scope without the stream id.
        scoped<LeaderBoardRepository> { (streamId: String) ->
            LeaderBoardRepositoryImpl(
                leaderBoardService = get(),
                accountRepository = get(),
                settingsDataStore = get(),
                gson = get(),
                streamId = streamId,
                channelManager = get(),
                clientName = get<ClientScope>().clientName,
                job = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId))
            )
        }
        // Its LeaderBoardRepository is fetched through resolveStreamScope with the same id, so it
        // gets the instance resolved for this stream rather than one requested without parameters.
        scoped<GroupRepository> { (streamId: String) ->
            GroupRepositoryImp(
                groupService = get(),
                gson = get(),
                leaderBoardRepository = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId))
            )
        }
        // Apart from the media manager, all of its collaborators are resolved for the stream id,
        // yet the id itself is not handed to the repository.
        scoped<MediaRepository> { (streamId: String) ->
            MediaRepositoryImpl(
                mediaManager = get(),
                mediaDataStore = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                settingsDataStore = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                mediaProvider = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId))
            )
        }
        // Only the group store is stream-resolved; the stream id is used for that lookup but not
        // passed to the repository.
        scoped<ChatRepository> { (streamId: String) ->
            ChatRepositoryImpl(
                groupStore = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                gson = get(),
                analytics = get(),
                groupService = get()
            )
        }
        // Receives the stream id directly, along with three stream-resolved collaborators. Among
        // them is a job, looked up the same way as the leaderboard repository's.
        scoped<ReactionsRepository> { (streamId: String) ->
            ReactionsRepositoryImpl(
                streamId = streamId,
                reactionsService = get(),
                reactionsDataStore = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                channelManager = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                clientName = get<ClientScope>().clientName,
                gson = get(),
                job = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                context = get(),
                analytics = get()
            )
        }
    }
}
