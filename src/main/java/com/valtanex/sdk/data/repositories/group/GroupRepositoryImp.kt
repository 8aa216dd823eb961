package com.valtanex.sdk.data.repositories.group

import com.valtanex.sdk.common.extensions.parseError
import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.data.api.models.group.GroupInformation
import com.valtanex.sdk.data.api.models.group.InviteCode
import com.valtanex.sdk.data.api.models.group.LockGroupRequest
import com.valtanex.sdk.data.api.models.group.toDomainModel
import com.valtanex.sdk.data.api.services.GroupService
import com.valtanex.sdk.data.repositories.leaderboard.LeaderBoardRepository
import com.valtanex.sdk.models.CompletableDataResult
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.google.gson.Gson
import logging.ErrorLogger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal class GroupRepositoryImp(
    private val groupService: GroupService,
    private val leaderBoardRepository: LeaderBoardRepository,
    private val gson: Gson
) : GroupRepository {
    /**
     * Has no try/catch, so a service failure is thrown to whoever collects the flow.
     */
    override suspend fun createGroup(): Flow<Group> {
        return flow {
            val response = groupService.createGroup()
            emit(response.toDomainModel())
        }
    }

    override suspend fun getGroup(groupId: String, currentUserId: String?): Flow<DataResult<Group>> {
        return flow {
            try {
                // Any exception from the call or the mapping is caught below and emitted as
                // `DataResult.Failure`, so the flow itself completes normally.
                val response = groupService.getGroup(groupId)
                emit(DataResult.Success(response.toDomainModel(currentUserId)))
            } catch (ex: Exception) {
                emit(DataResult.Failure(ex))
            }
        }
    }

    override suspend fun getGroupFromCode(code: String): Flow<DataResult<GroupInformation>> {
        return flow {
            try {
                val groupInformationResponse = groupService.getGroupFromCode(code)
                // The service response is emitted as-is, with no domain mapping.
                emit(DataResult.Success(groupInformationResponse))
            } catch (ex: Exception) {
                emit(DataResult.Failure(ex))
            }
        }
    }

    override suspend fun getGroups(currentUserId: String): Flow<List<Group>> {
        return flow {
            // Exceptions are not caught here, so a failed call fails the collector's flow.
            val groupResponse = groupService.getGroups(currentUserId)
            val groupsResponse = groupResponse.groups
            emit(groupsResponse.map { it.toDomainModel(currentUserId) })
        }
    }

    /**
     * `getLeaderboardIds` runs as soon as this function is called, not when the flow is collected.
     * For example, ids ["a","b"] query standings for "a" only and emit Pair("a", standings of
     * "a"). With no ids, a one-value flow with an empty id and empty list is returned without
     * querying standings.
     */
    override suspend fun getGroupLeaderboard(groupId: String): Flow<Pair<String, List<StandingUser>>> {
        // Only the first leaderboard is used for the group standings
        val leaderBoardIds = leaderBoardRepository.getLeaderboardIds().firstOrNull() ?: return flowOf(
            Pair(
                "",
                emptyList()
            )
        )

        return leaderBoardRepository
            .getLeaderboardsStandings(
                leaderboardIds = listOf(leaderBoardIds),
                groupId = groupId
            )
            .map {
                // If the standings map has no entry for the chosen id, the pair carries an empty
                // list.
                Pair(
                    leaderBoardIds,
                    it[leaderBoardIds] ?: emptyList()
                )
            }
    }

    /**
     * The return type is inferred from `emit(token)`, and service failures are not caught.
     */
    override suspend fun exchangeChatToken() = flow {
        val groupResponse = groupService.exchangeChatToken()
        val token = groupResponse.token
        emit(token)
    }

    /**
     * Unlike the flow methods, this call runs immediately when invoked and returns a single
     * result, with exceptions turned into `DataResult.Failure`.
     */
    override suspend fun joinGroup(currentUserId: String?, code: InviteCode): DataResult<Group> {
        return try {
            val groupResponse = groupService.joinGroup(code)
            DataResult.Success(groupResponse.toDomainModel(currentUserId))
        } catch (ex: Exception) {
            DataResult.Failure(ex)
        }
    }

    override suspend fun getLatestGroup(currentUserId: String): Flow<Group?> {
        return flow {
            val groupResponse = groupService.getGroups(currentUserId)
            // Takes the first group in the order the service returns; an empty list emits null and
            // stops.
            val firstGroup = groupResponse.groups.firstOrNull()
            if (firstGroup == null) {
                emit(null)
                return@flow
            }

            // A second, sequential call fetches members for that group. They replace the group's
            // own members through `copy` before mapping. A failure in either call is not caught.
            val membersResponse = groupService.getGroupMembers(firstGroup.id)
            emit(firstGroup.copy(members = membersResponse.members).toDomainModel(currentUserId))
        }
    }

    override suspend fun refreshGroupCode(currentUserId: String?, groupId: String): Flow<Group> {
        return flow {
            // Not wrapped in try/catch, so failures reach the collector.
            val groupResponse = groupService.refreshGroupCode(groupId)
            emit(groupResponse.toDomainModel(currentUserId))
        }
    }

    override suspend fun deleteGroup(groupId: String): Flow<CompletableDataResult> {
        return flow {
            try {
                groupService.deleteGroup(groupId)
                emit(CompletableDataResult.Success)
            } catch (ex: Exception) {
                // The exception is logged before it is emitted as a failure.
                ErrorLogger.instance.e(ex)
                emit(CompletableDataResult.Failure(ex))
            }
        }
    }

    override suspend fun leaveGroup(groupId: String): Flow<CompletableDataResult> {
        return flow {
            try {
                groupService.leaveGroup(groupId)
                emit(CompletableDataResult.Success)
            } catch (ex: Exception) {
                // Logged the same way as in `deleteGroup`.
                ErrorLogger.instance.e(ex)
                emit(CompletableDataResult.Failure(ex))
            }
        }
    }

    override suspend fun changeGroupLockStatus(
        currentUserId: String?,
        groupId: String,
        isLocked: Boolean
    ): Flow<DataResult<Group>> {
        return flow {
            try {
                val response = groupService.changeGroupLockStatus(
                    groupId,
                    LockGroupRequest(isLocked)
                )
                // The mapping here gets the current user id that is passed
                // in.
                emit(DataResult.Success(response.toDomainModel(currentUserId)))
            } catch (ex: Exception) {
                // This is the only method that passes the exception through `parseError` with
                // `gson` before wrapping it. The others wrap the raw exception.
                emit(DataResult.Failure(ex.parseError(gson)))
            }
        }
    }

    override suspend fun kickMemberFromGroup(
        groupId: String,
        userId: String
    ): Flow<DataResult<Group>> {
        return flow {
            try {
                val response = groupService.kickMemberFromGroup(
                    groupId,
                    userId
                )
                // Mapped without a current user id, unlike the other methods that return groups.
                emit(DataResult.Success(response.toDomainModel()))
            } catch (ex: Exception) {
                emit(DataResult.Failure(ex))
            }
        }
    }

    companion object {
        const val PAGE_SIZE = 25
    }
}
