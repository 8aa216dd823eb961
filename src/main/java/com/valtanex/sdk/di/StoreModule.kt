/*
 * Registers a Koin module that builds one GroupStore per STREAM_SCOPE scope. Its group repository
 * and socket channel manager come from the scope that StreamIdResolver resolves for the given
 * streamId; the other dependencies come from the current scope.
 */
package com.valtanex.sdk.di

import com.valtanex.sdk.common.StreamIdResolver
import com.valtanex.sdk.common.extensions.resolveStreamScope
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.data.store.GroupStore
import clientscope.ClientScope
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val storeModule = module {
    scope(named("STREAM_SCOPE")) {
        // The streamId parameter only matters when the instance is first created, because later
        // lookups in the same scope reuse the scoped GroupStore.
        scoped { (streamId: String) ->
            GroupStore(
                analytics = get(),
                groupRepository = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                socketChannelManager = StreamIdResolver.resolveStreamScope(this, streamId).get(parameters = streamScopeParameters(streamId)),
                gson = get(),
                accountRepository = get(),
                clientName = get<ClientScope>().clientName
            )
        }
    }
}
