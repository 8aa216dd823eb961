/*
 * Resolves a Context from the scope and builds OkHttp's disk cache in its cacheDir. The least
 * recently used entries are evicted once stored responses exceed the cap.
 */
package com.valtanex.sdk.di

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.Cache

// The cache is capped at 20 * 1024 * 1024 = 20,971,520 bytes, in the app's cache directory.
internal object OkHttpComponentDefinition : Function2<Scope, ParametersHolder, Cache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        Cache(scope.get<Context>().cacheDir, 20L * 1024 * 1024)
}
