/*
 * Gives the ViewModelProvider a BuffViewModel built from the stream provider, auth and screen
 * repositories, analytics and app info string that this factory was constructed with.
 */
package com.valtanex.sdk.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.data.repositories.auth.AuthRepository
import com.valtanex.sdk.data.repositories.screen.ScreenRepository
import com.valtanex.sdk.data.repositories.stream.StreamProvider

/**
 * Builds the BuffViewModel of a BuffView, kept in the ViewModelStore of the view's owner.
 */
internal class BuffViewModelFactory(
    private val streamProvider: StreamProvider,
    private val authRepository: AuthRepository,
    private val screenLoader: ScreenRepository,
    private val analytics: Analytics,
    private val appInfo: String,
) : ViewModelProvider.Factory {

    /**
     * Always builds a new BuffViewModel from the constructor's dependencies, whatever modelClass
     * names, and the unchecked cast returns it as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        BuffViewModel(streamProvider, authRepository, screenLoader, analytics, appInfo) as T
}
