/*
 * Loads the avatars the user may pick, together with the account's current avatar URL, into one
 * LiveData state on the work dispatcher. It lets the UI pick an avatar and, on confirmation, saves
 * the pick and makes it the current avatar. All state passes through mutableStandingsData:
 * loadAvatars posts a whole new state, while selectAvatar and confirmSelection copy the existing
 * one. Failures are only logged and leave the state as it was.
 */
package com.valtanex.sdk.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.assets.AssetsRepository
import com.valtanex.sdk.models.CompletableDataResult
import com.valtanex.sdk.models.assets.Asset
import com.valtanex.sdk.models.extensions.reason
import logging.ErrorLogger
import base.BaseViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The avatars offered to the user, the one picked and the one the account has now.
 */
internal data class AvatarsState(
    val avatars: List<Asset> = emptyList(),
    val selectedAvatar: Asset? = null,
    val currentAvatarUrl: String? = null
) {
    /**
     * Only a picked avatar other than the current one can be confirmed.
     */
    fun isConfirmEnabled() = selectedAvatar != null && selectedAvatar.url != currentAvatarUrl
}

internal class AvatarsViewModel(
    private val workDispatcher: CoroutineDispatcher,
    private val assetsRepository: AssetsRepository,
    private val accountRepository: AccountRepository,
) : BaseViewModel() {

    /**
     * Starts as an empty AvatarsState, so confirmation stays disabled until avatars load and one
     * is picked.
     */
    private val mutableStandingsData = MutableLiveData(AvatarsState())
    val standingsData: LiveData<AvatarsState> = mutableStandingsData

    /**
     * Loading starts as soon as the view model is built.
     */
    init {
        loadAvatars()
    }

    private fun loadAvatars() {
        scope.launch(workDispatcher) {
            // currentUrl is null when the user has no account or the account has no avatar URL.
            val currentUrl = accountRepository.getUser().value.account?.avatarURL
            assetsRepository.getAvailableAvatars()
                .onSuccess { avatars ->
                    // The account's avatar starts out picked when it is one of those offered.
                    mutableStandingsData.postValue(
                        AvatarsState(avatars, avatars.find { it.url == currentUrl }, currentUrl)
                    )
                }
                .onFailure { ErrorLogger.e(it) }
        }
    }

    fun selectAvatar(asset: Asset) {
        // Sets value directly, so this must run on the main thread. A state that loadAvatars posts
        // later replaces this pick.
        mutableStandingsData.value = mutableStandingsData.value?.copy(selectedAvatar = asset)
    }

    /**
     * Sets the picked avatar on the account; onComplete runs on the main thread once it is saved.
     */
    fun confirmSelection(onComplete: () -> Unit) {
        // Does nothing when no avatar has been picked.
        val selected = mutableStandingsData.value?.selectedAvatar ?: return
        scope.launch(workDispatcher) {
            when (val result = assetsRepository.setAvatar(selected.url)) {
                is CompletableDataResult.Success -> withContext(Dispatchers.Main) {
                    // Switches to Main before writing value. The current URL now equals the pick,
                    // so isConfirmEnabled turns false. On failure the error is only logged and
                    // onComplete never runs.
                    mutableStandingsData.value = mutableStandingsData.value?.copy(currentAvatarUrl = selected.url)
                    onComplete()
                }
                is CompletableDataResult.Failure -> ErrorLogger.e(result.reason)
            }
        }
    }
}
