/*
 * Wraps a Koin container so SDK code can resolve its dependencies through one shared object. The
 * companion keeps a single instance, which init sets when BuffSdk builds its Koin application.
 * Until then getComponent throws a RuntimeException and getComponentOrNull returns null. The
 * companion's inject waits until first access to do its lookup.
 */
package com.valtanex.sdk

import com.valtanex.sdk.data.repositories.stream.StreamProvider
import org.koin.core.Koin

class KoinSDKComponent (val koin: Koin) {

    /**
     * Resolved from Koin on every access, not cached here.
     */
    val streamProvider: StreamProvider
        get() = koin.get()

    inline fun <reified T : Any> get() = koin.get<T>()

    inline fun <reified T : Any> inject() = koin.inject<T>()

    fun injectStreamProvider() = koin.inject<StreamProvider>()

    companion object {
        private var instance: KoinSDKComponent? = null

        @Throws(RuntimeException::class)
        internal fun getComponent() = instance ?: throw RuntimeException("Cannot access KoinSDKComponent before SDK initialization")

        internal fun getComponentOrNull() = instance

        // Resolved on first use, from the component current at that time.
        internal inline fun <reified T : Any> inject(): Lazy<T> = lazy { getComponent().get<T>() }

        internal fun init(koin: Koin) {
            instance = KoinSDKComponent(koin).also { newComponent ->
                instance = newComponent
            }
        }
    }
}
