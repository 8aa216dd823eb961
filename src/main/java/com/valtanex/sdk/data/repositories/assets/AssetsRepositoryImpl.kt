/*
 * Implements avatar operations with the assets and account services, storing the returned account
 * locally only after a successful avatar change.
 */
package com.valtanex.sdk.data.repositories.assets

import com.valtanex.sdk.data.api.models.account.UpdateProfileAvatarRequest
import com.valtanex.sdk.data.api.services.AccountService
import com.valtanex.sdk.data.api.services.AssetsService
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.auth.UserDataStore
import com.valtanex.sdk.models.CompletableDataResult
import com.valtanex.sdk.models.assets.Asset
import logging.ErrorLogger

internal class AssetsRepositoryImpl(
    private val assetsService: AssetsService,
    private val accountService: AccountService,
    private val accountRepository: AccountRepository,
    private val userDataStore: UserDataStore
) : AssetsRepository {

    override suspend fun getAvailableAvatars(): Result<List<Asset>> = runCatching {
        assetsService.getAvailableAvatars()
            .assets.map {
                // Builds each URL by plain concatenation, so publicUrl must already end with any
                // separator the file name needs; any failure becomes a failed Result.
                Asset(it.id, it.publicUrl + it.fileName)
            }
    }

    override suspend fun setAvatar(url: String): CompletableDataResult = try {
        val request = UpdateProfileAvatarRequest(url)
        val userId = accountRepository.getUserId().orEmpty()
        val response = accountService.updateProfileAvatar(userId, request)
        // Runs only after the server call returns, so the local account copy changes only when the
        // update went through.
        userDataStore.saveUserAccount(response)
        CompletableDataResult.Success
    } catch (e: Exception) {
        // An exception from the id lookup, the call or the save is logged and returned as a
        // failure, not rethrown.
        ErrorLogger.e(e, "Update avatar error")
        CompletableDataResult.Failure(e)
    }
}
