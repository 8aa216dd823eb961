package com.valtanex.sdk.common.extensions

import com.valtanex.sdk.common.StreamIdResolver
import org.koin.core.scope.Scope

/**
 * key, name and the receiver are unused; only scopeId is used.
 */
fun StreamIdResolver.resolveScope(key: String, name: String, scope: Scope, scopeId: String): Scope = scope.getScope(scopeId)

/** The Koin scope of the stream with [streamId]. */
fun StreamIdResolver.resolveStreamScope(scope: Scope, streamId: String): Scope =
    resolveScope(streamId, "streamId", scope, streamId)
