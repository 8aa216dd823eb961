/*
 * Registers the SDK's view models and buff state managers with Koin, splitting them into plain
 * factories that build a new instance on every injection and a named stream scope whose
 * definitions build one instance per scope. Each stream-scoped definition reads the stream id from
 * its first injection parameter, looks up the scope for that id through
 * StreamIdResolver.resolveStreamScope, and asks it for repositories and managers with
 * streamScopeParameters(streamId), so every dependency is tied to the same stream. Dependencies
 * without a stream tie, such as dispatchers, analytics and client config, come from plain get()
 * calls.
 */
package com.valtanex.sdk.di

import clientscope.ClientScope
import com.valtanex.sdk.common.TokenManager
import com.valtanex.sdk.common.StreamIdResolver
import com.valtanex.sdk.common.extensions.resolveStreamScope
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.data.api.socket.ChannelManager
import com.valtanex.sdk.data.repositories.buffs.BuffsRepository
import com.valtanex.sdk.data.repositories.chat.ChatRepository
import com.valtanex.sdk.data.repositories.clientconfig.ClientConfigRepository
import com.valtanex.sdk.data.repositories.config.ConfigRepository
import com.valtanex.sdk.data.repositories.leaderboard.LeaderBoardRepository
import com.valtanex.sdk.data.repositories.media.MediaRepository
import com.valtanex.sdk.data.repositories.reactions.ReactionsRepository
import com.valtanex.sdk.data.repositories.score.ScoreRepository
import com.valtanex.sdk.data.repositories.screen.ScreenRepository
import com.valtanex.sdk.data.repositories.stream.SettingsDataStore
import com.valtanex.sdk.data.repositories.stream.StreamRepository
import com.valtanex.sdk.data.repositories.themes.ThemesRepository
import com.valtanex.sdk.data.store.GroupStore
import com.valtanex.sdk.ui.BuffViewModel
import com.valtanex.sdk.ui.account.AccountViewModel
import com.valtanex.sdk.ui.account.AvatarsViewModel
import com.valtanex.sdk.ui.auth.AuthViewModel
import com.valtanex.sdk.ui.buffs.BuffsViewModel
import com.valtanex.sdk.ui.buffs.managers.BuffsAnswerStateManager
import com.valtanex.sdk.ui.buffs.managers.BuffsAnswerStateManagerImpl
import com.valtanex.sdk.ui.buffs.managers.BuffsDisplayStateManager
import com.valtanex.sdk.ui.buffs.managers.BuffsDisplayStateManagerImpl
import com.valtanex.sdk.ui.buffs.managers.BuffsTimerStateManager
import com.valtanex.sdk.ui.buffs.managers.BuffsTimerStateManagerImpl
import com.valtanex.sdk.ui.config.onboarding.OnboardingProvider
import com.valtanex.sdk.ui.group.GroupViewModel
import com.valtanex.sdk.ui.leaderboard.LeaderBoardViewModel
import com.valtanex.sdk.ui.notifications.NotificationsViewModel
import com.valtanex.sdk.ui.points.ScoreViewModel
import com.valtanex.sdk.ui.qr.ScanQRCodeViewModel
import com.valtanex.sdk.ui.settings.SettingsViewModel
import com.valtanex.sdk.ui.static_.StaticResourcesViewModel
import com.valtanex.sdk.ui.stream.StreamViewModel
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.core.module.Module

/**
 * Definitions are resolved lazily when first requested, so their order in this block does not
 * decide which dependency is built first.
 */
val viewModelModule: Module = module {
    factory {
        // Factory, so every injection builds a new AccountViewModel; its four arguments are
        // resolved by type and are not bound to any stream.
        AccountViewModel(get(), get(), get(), get())
    }

    factory {
        // Same factory pattern, with three type-resolved arguments and no stream parameter.
        AvatarsViewModel(get(), get(), get())
    }

    factory {
        // Built per injection from two type-resolved arguments; no stream id is involved.
        StaticResourcesViewModel(get(), get())
    }

    // Stream-bound dependencies are looked up in the scope of the given stream id
    scope(named("STREAM_SCOPE")) {
        // The display manager has no dependencies and ignores its parameters, but being scoped it
        // is built once per stream scope; the timer, answer and buffs definitions below all fetch
        // it from that scope, so they see one shared instance.
        scoped<BuffsDisplayStateManager> { _ ->
            BuffsDisplayStateManagerImpl()
        }

        // The display manager is fetched through StreamIdResolver.resolveStreamScope(this, streamId) with the same
        // parameters, so the timer manager shares the display manager of its own stream rather
        // than creating a second one.
        scoped<BuffsTimerStateManager> { (streamId: String) ->
            BuffsTimerStateManagerImpl(
                displayStateManager = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsDisplayStateManager>(parameters = streamScopeParameters(streamId))
            )
        }

        // Takes the display and timer managers from the stream's scope, so it wraps the same
        // instances that the timer manager and BuffsViewModel use for that stream.
        scoped<BuffsAnswerStateManager> { (streamId: String) ->
            BuffsAnswerStateManagerImpl(
                displayStateManager = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsDisplayStateManager>(parameters = streamScopeParameters(streamId)),
                timerStateManager = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsTimerStateManager>(parameters = streamScopeParameters(streamId))
            )
        }

        // Destructures the stream id like the others, but all four arguments come from plain get()
        // calls resolved in the scope this definition runs in, not through resolveStreamScope.
        scoped { (streamId: String) ->
            AuthViewModel(get(), get(), get(), get<TokenManager>())
        }

        // Score, leaderboard, buffs and group data come from the stream's scope, while the
        // dispatcher is the unqualified CoroutineDispatcher from the scope this definition runs
        // in.
        scoped { (streamId: String) ->
            LeaderBoardViewModel(
                scoreRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<ScoreRepository>(parameters = streamScopeParameters(streamId)),
                leaderBoardRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<LeaderBoardRepository>(parameters = streamScopeParameters(streamId)),
                buffsRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsRepository>(parameters = streamScopeParameters(streamId)),
                workDispatcher = get<CoroutineDispatcher>(),
                groupStore = StreamIdResolver.resolveStreamScope(this, streamId).get<GroupStore>(parameters = streamScopeParameters(streamId)),
            )
        }

        // Buffs, group and chat data are stream-bound; only userDataStore is resolved with a plain
        // get().
        scoped { (streamId: String) ->
            GroupViewModel(
                buffsRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsRepository>(parameters = streamScopeParameters(streamId)),
                groupStore = StreamIdResolver.resolveStreamScope(this, streamId).get<GroupStore>(parameters = streamScopeParameters(streamId)),
                userDataStore = get(),
                chatRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<ChatRepository>(parameters = streamScopeParameters(streamId))
            )
        }

        // Mixes stream-bound sources (config, channel manager, reactions) with shared ones (client
        // config, themes, gson); streamId is also passed in directly, and clientName is read from
        // the ClientScope instance on each creation.
        scoped<StreamViewModel> { (streamId: String) ->
            StreamViewModel(
                configRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<ConfigRepository>(parameters = streamScopeParameters(streamId)),
                clientConfigRepository = get<ClientConfigRepository>(),
                channelManager = StreamIdResolver.resolveStreamScope(this, streamId).get<ChannelManager>(parameters = streamScopeParameters(streamId)),
                themesRepository = get<ThemesRepository>(),
                streamId = streamId,
                clientName = get<ClientScope>().clientName,
                reactionsRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<ReactionsRepository>(parameters = streamScopeParameters(streamId)),
                gson = get()
            )
        }

        // Pulls the most stream-bound dependencies in this module. The display, timer and answer
        // managers all come from the same stream scope, so for stream id "s1" the answer manager's
        // display and timer are the very objects passed here, while stream "s2" would get its own
        // set. The caller must pass the stream id as the first parameter; without it the
        // destructuring fails and the view model cannot be built.
        scoped<BuffsViewModel> { (streamId: String) ->
            BuffsViewModel(
                streamScope = StreamIdResolver.resolveStreamScope(this, streamId).get<StreamScope>(parameters = streamScopeParameters(streamId)),
                buffsRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsRepository>(parameters = streamScopeParameters(streamId)),
                scoreRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<ScoreRepository>(parameters = streamScopeParameters(streamId)),
                accountRepository = get(),
                workDispatcher = get(),
                analytics = get(),
                mediaRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<MediaRepository>(parameters = streamScopeParameters(streamId)),
                onboardingProvider = StreamIdResolver.resolveStreamScope(this, streamId).get<OnboardingProvider>(parameters = streamScopeParameters(streamId)),
                answerStateManager = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsAnswerStateManager>(parameters = streamScopeParameters(streamId)),
                displayStateManager = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsDisplayStateManager>(parameters = streamScopeParameters(streamId)),
                timerStateManager = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsTimerStateManager>(parameters = streamScopeParameters(streamId)),
                screenRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<ScreenRepository>(parameters = streamScopeParameters(streamId)),
                clientConfigRepository = get<ClientConfigRepository>(),
                userDataStore = get(),
                configRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<ConfigRepository>(parameters = streamScopeParameters(streamId))
            )
        }

        // Only the score repository is stream-bound; dispatcher and account data are resolved by
        // type.
        scoped<ScoreViewModel> { (streamId: String) ->
            ScoreViewModel(
                workDispatcher = get(),
                accountRepository = get(),
                scoreRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<ScoreRepository>(parameters = streamScopeParameters(streamId))
            )
        }

        // Gets the stream id both as its first positional argument and indirectly through the
        // settings, stream and media sources taken from that stream's scope.
        scoped<SettingsViewModel> { (streamId: String) ->
            SettingsViewModel(
                streamId,
                settingsDataStore = StreamIdResolver.resolveStreamScope(this, streamId).get<SettingsDataStore>(parameters = streamScopeParameters(streamId)),
                streamRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<StreamRepository>(parameters = streamScopeParameters(streamId)),
                mediaRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<MediaRepository>(parameters = streamScopeParameters(streamId)),
                workDispatcher = get(),
                analytics = get(),
            )
        }

        // Settings and buffs data come from the stream's scope, so notification choices are read
        // per stream.
        scoped<NotificationsViewModel> { (streamId: String) ->
            NotificationsViewModel(
                settingsDataStore = StreamIdResolver.resolveStreamScope(this, streamId).get<SettingsDataStore>(parameters = streamScopeParameters(streamId)),
                buffsRepository = StreamIdResolver.resolveStreamScope(this, streamId).get<BuffsRepository>(parameters = streamScopeParameters(streamId)),
                workDispatcher = get(),
                analytics = get()
            )
        }
    }

    factory {
        // Has no dependencies, so the factory simply creates a new instance on each request.
        ScanQRCodeViewModel()
    }

    factory {
        // Built per injection from type-resolved dependencies, not stream-scoped; appInfo is
        // filled with the same ClientScope clientName that StreamViewModel receives.
        BuffViewModel(
            streamProvider = get(),
            authRepository = get(),
            screenLoader = get(),
            analytics = get(),
            appInfo = get<ClientScope>().clientName
        )
    }
}
