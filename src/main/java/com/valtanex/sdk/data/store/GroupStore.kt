/*
 * Keeps the current group, the last error message and the last leaderboard as state flows, and
 * updates them from GroupRepository calls. Most suspend methods collect a repository flow into a
 * collector that receives this store and writes the result back into its state. Creating a group,
 * joining one or loading the latest group subscribes to that group's socket channel, and each
 * update message re-fetches the group. Delete, kick, leave and invite refresh act on the id
 * already held in groupState, so a group must be loaded first.
 */
package com.valtanex.sdk.data.store

import app.analytics.EventParam
import com.valtanex.sdk.common.AppConstants
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.data.api.models.ApiError
import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.data.api.models.group.GroupUserKickData
import com.valtanex.sdk.data.api.models.group.InviteCode
import com.valtanex.sdk.data.api.models.socket.SocketMessage
import com.valtanex.sdk.data.api.socket.ChannelManager
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.group.GroupRepository
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.valtanex.sdk.ui.group.JoinState
import com.google.gson.Gson
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logging.ErrorLogger
import retrofit2.HttpException
import messaging.SocketMessageCallback

data class GroupStore(
    val analytics: Analytics,
    private val gson: Gson,
    private val socketChannelManager: ChannelManager,
    private val groupRepository: GroupRepository,
    val accountRepository: AccountRepository,
    private val clientName: String,
) {

    /**
     * Goes back to Group.empty after delete, leave, clearGroup, a failed invite refresh or a null
     * latest-group result.
     */
    val groupState: MutableStateFlow<Group> = MutableStateFlow(Group.empty)
    /**
     * Each failure path overwrites it, with an empty string when the error has no message.
     */
    val errorMessageState: MutableStateFlow<String> = MutableStateFlow("")
    val leaderboardState: MutableStateFlow<Pair<String, List<StandingUser>>> = MutableStateFlow("" to listOf())
    /**
     * Lazy, so one listener is built on first subscription and shared by every group channel this
     * store subscribes to.
     */
    private val socketListener by lazy { createSocketListener() }
    val userId: String? get() = accountRepository.getUserId()

    /**
     * Example: clientName "Demo" and groupId "g1" give channel "broadcaster.demo.friend-group.g1".
     */
    fun subscribeToGroupChannel(groupId: String) {
        socketChannelManager.addChannelSubscription(
            "broadcaster.${clientName.lowercase()}.friend-group.$groupId",
            socketListener
        )
    }

    /**
     * catch only sees upstream errors from createGroup, so exceptions thrown inside
     * GroupCreateCollector still reach the caller.
     */
    suspend fun createFriendsGroup() {
        groupRepository.createGroup()
            .catch { cause: Throwable ->
                errorMessageState.value = cause.localizedMessage ?: ""
            }
            .collect(GroupCreateCollector(this))
    }

    suspend fun deleteGroup() {
        groupRepository.deleteGroup(groupId = groupState.value.id)
            .collect(GroupDeleteCollector(this))
    }

    suspend fun fetchGroupData(groupId: String) {
        groupRepository.getGroup(groupId, userId)
            .collect(GroupFetchCollector(this))
    }

    suspend fun fetchLeaderboard(groupId: String) {
        groupRepository.getGroupLeaderboard(groupId).collect(LeaderboardCollector(this))
    }

    /**
     * The parameter shadows the userId property, so the collector compares ownership against this
     * argument.
     */
    suspend fun fetchLatestGroup(userId: String?) {
        if (userId == null) return
        groupRepository.getLatestGroup(userId)
            .catch { cause: Throwable ->
                errorMessageState.value = cause.localizedMessage ?: ""
            }
            .collect(LatestGroupCollector(this, userId))
    }

    fun clearGroup() {
        groupState.value = Group.empty
    }

    suspend fun fetchChatToken(): Flow<String> = groupRepository.exchangeChatToken()

    /**
     * Cold flow that runs only when collected. A Joined result goes to onSuccess instead of being
     * emitted, so collectors see only Joining, GroupJoinError or Idle.
     */
    fun observeGroupFromCode(
        code: String,
        onSuccess: (JoinState.Joined) -> Unit,
    ): Flow<JoinState> = flow {
        groupRepository.getGroupFromCode(code)
            .collect { result ->
                when (result) {
                    is DataResult.Success -> {
                        joinGroup(InviteCode(code)).let { joinState ->
                            if (joinState is JoinState.Joined) {
                                onSuccess(joinState)
                            } else {
                                emit(joinState)
                            }
                        }
                    }

                    is DataResult.Failure -> emit(JoinState.Idle)
                }
            }
    }

    /**
     * Checks run in order: an ApiError text containing GROUP_FULL_MESSAGE comes first, then HTTP
     * status GROUP_FULL_CODE maps to Joining, and anything else becomes GroupJoinError.
     */
    private suspend fun joinGroup(inviteCode: InviteCode): JoinState {
        return when (val result = groupRepository.joinGroup(accountRepository.getUserId(), inviteCode)) {
            is DataResult.Success -> {
                analytics.track(
                    "groups.join",
                    buildIdQuery(result.data.id)
                )
                subscribeToGroupChannel(result.data.id)
                JoinState.Joined(result.data)
            }

            is DataResult.Failure -> {
                val apiError = result.error as? ApiError
                when {
                    apiError?.error
                        ?.contains(AppConstants.GROUP_FULL_MESSAGE, ignoreCase = true) == true -> {
                        JoinState.GroupJoinError(AppConstants.GROUP_FULL_MESSAGE)
                    }

                    result.error is HttpException && result.error.code() == GROUP_FULL_CODE -> {
                        JoinState.Joining
                    }

                    else -> JoinState.GroupJoinError(result.error.message ?: "")
                }
            }
        }
    }

    suspend fun kickMember(userId: String) {
        groupRepository.kickMemberFromGroup(groupState.value.id, userId)
            .collect(KickUserCollector(this))
    }

    /**
     * The group is captured before the request so LeaveGroupCollector can still report its id
     * after the state is reset.
     */
    suspend fun leaveGroup() {
        val group = groupState.value
        groupRepository.leaveGroup(groupId = group.id)
            .collect(LeaveGroupCollector(this, group))
    }


    /**
     * Returns the flow uncollected, so the caller decides where the result goes.
     */
    suspend fun lockGroup(groupId: String): Flow<DataResult<Group>> =
        groupRepository.changeGroupLockStatus(userId = accountRepository.getUserId(), groupId, locked = true)


    suspend fun unlockGroup(groupId: String): Flow<DataResult<Group>> =
        groupRepository.changeGroupLockStatus(userId = accountRepository.getUserId(), groupId, locked = false)

    suspend fun refreshInviteCode() {
        val groupDetails = groupState.value
        val userId = accountRepository.getUserId()
        groupRepository.refreshGroupCode(
            userId,
            groupDetails.id
        ).catch { error: Throwable ->
            ErrorLogger.e(error)
            // reset the 'empty' values
            groupState.value = Group.empty
            errorMessageState.value = error.message ?: ""
        }
            .collect(InviteCodeCollector(this, groupDetails))
    }

    /**
     * If either argument is null, the loaded group's isLocked is inverted, so
     * switchLockState("g1", null) ignores "g1". With both arguments given, true locks groupId and
     * false unlocks it.
     */
    suspend fun switchLockState(groupId: String? = null, lock: Boolean? = null) {
        val lockStatus = if (groupId == null || lock == null) {
            groupState.value
                .let { group ->
                    groupRepository.changeGroupLockStatus(userId = accountRepository.getUserId(),
                        groupId = group.id,
                        locked = !group.isLocked)
                }
        } else when (lock) {
            true -> lockGroup(groupId)
            false -> unlockGroup(groupId)
        }

        lockStatus.collect(LockStateCollector(this))
    }

    /**
     * Ignores messages other than GroupUpdate. The refresh uses groupState's id at run time and
     * fetches the leaderboard after the group, and only when a user id is known.
     */
    private fun createSocketListener() = object : SocketMessageCallback(gson) {
        override fun onSocketMessage(socketMessage: SocketMessage, data: ByteArray) {
            when (socketMessage) {
                is SocketMessage.GroupUpdate -> {
                    GlobalScope.launch {
                        fetchGroupData(groupState.value.id)
                        if (userId != null) {
                            fetchLeaderboard(groupState.value.id)
                        }
                    }
                }
                else -> {}
            }
        }
    }


    internal fun buildIdQuery(groupId: String) = EventParam("id", groupId)


    /**
     * Non-owners always get GroupUserKickData(null, false); for owners canBeKicked means the user
     * appears in the last loaded leaderboard.
     */
    fun createKickData(userId: String) =
        if (groupState.value.isOwner) {
            GroupUserKickData(
                groupId = groupState.value.id,
                canBeKicked = leaderboardState.value.second
                    .any { standingUser -> standingUser.id == userId }
            )
        } else GroupUserKickData(null, false)

    companion object {
        const val GROUP_FULL_CODE = 412
    }
}
