package com.valtanex.sdk.di

import com.valtanex.sdk.common.StreamIdResolver
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.data.store.GroupStore
import config.ClientInfo
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * One GroupStore per stream scope; the stream id passed at creation selects the scope that
 * supplies the repository and channel manager.
 */
internal val storeModule = module {
    scope(named("STREAM_SCOPE")) {
        scoped { (streamId: String) ->
            GroupStore(
                analytics = get(),
                groupRepository = StreamIdResolver.resolveScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                channelManager = StreamIdResolver.resolveScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                gson = get(),
                accountRepository = get(),
                clientName = get<ClientInfo>().clientName
            )
        }
    }
}
