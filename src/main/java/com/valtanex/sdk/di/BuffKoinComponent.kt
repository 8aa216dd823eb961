package com.valtanex.sdk.di

import com.valtanex.sdk.BuffSdk
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Implementers resolve through the SDK's isolated Koin, not the host app's global context.
 */
internal interface BuffKoinComponent: KoinComponent {

    // Resolve dependencies from the SDK's own Koin application instead of the global one
    override fun getKoin(): Koin {
        return BuffSdk.koinApp.koin
    }
}
