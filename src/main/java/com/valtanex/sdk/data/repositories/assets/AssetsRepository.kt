/*
 * Declares the avatar operations: listing the avatars on offer and setting the user's avatar by
 * URL.
 */
package com.valtanex.sdk.data.repositories.assets

import com.valtanex.sdk.models.CompletableDataResult
import com.valtanex.sdk.models.assets.Asset

internal interface AssetsRepository {

    suspend fun getAvailableAvatars(): Result<List<Asset>>

    suspend fun setAvatar(url: String): CompletableDataResult

}
