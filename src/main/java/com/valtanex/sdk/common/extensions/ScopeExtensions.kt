package com.valtanex.sdk.common.extensions

import com.valtanex.sdk.common.StreamIdResolver
import org.koin.core.scope.Scope

/**
 * key, name and the receiver are unused; only scopeId reaches H.
 */
fun StreamIdResolver.resolveScope(key: String, name: String, scope: Scope, scopeId: String): Scope = scope.H(scopeId)
