/*
 * Applies a group fetch result to the store. Any failure sets the error message, and a 404 also
 * replaces the group with an empty one marked as removed. On success, the group is stored with
 * isOwner recomputed.
 */
package com.valtanex.sdk.data.store

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.models.DataResult
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class GroupFetchCollector(private val store: GroupStore) : FlowCollector<DataResult<Group>> {
    override suspend fun emit(value: DataResult<Group>) {
        when (value) {
            is DataResult.Failure -> {
                // Only an HTTP 404 marks the group removed; other failures keep the current group.
                if (value.error is HttpException && value.error.code() == 404) {
                    store.groupState.value = Group.empty.copy(isRemoved = true)
                }
                store.errorMessageState.value = (value.error.message ?: "")
            }

            is DataResult.Success -> {
                store.groupState.value = (value.data.copy(isOwner = value.data.ownerId == store.accountRepository.getUserId()))
            }
        }
    }
}
