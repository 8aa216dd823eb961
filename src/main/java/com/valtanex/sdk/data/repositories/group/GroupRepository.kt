/*
 * Declares the suspending contract for group data, where most calls return a Flow and many wrap
 * their outcome in DataResult or CompletableDataResult. joinGroup alone returns its DataResult
 * directly rather than through a Flow. joinGroup, getGroup, refreshGroupCode and
 * changeGroupLockStatus accept a nullable userId, while getGroups and getLatestGroup take a
 * non-null one.
 */
package com.valtanex.sdk.data.repositories.group

import com.valtanex.sdk.data.api.models.group.Group
import com.valtanex.sdk.data.api.models.group.GroupInformation
import com.valtanex.sdk.data.api.models.group.InviteCode
import com.valtanex.sdk.models.CompletableDataResult
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.leaderboard.StandingUser

import kotlinx.coroutines.flow.Flow

interface GroupRepository {
    suspend fun createGroup(): Flow<Group>
    suspend fun getGroups(userId: String): Flow<List<Group>>
    suspend fun getGroupFromCode(code: String): Flow<DataResult<GroupInformation>>
    suspend fun joinGroup(userId: String?, inviteCode: InviteCode): DataResult<Group>
    suspend fun deleteGroup(groupId: String): Flow<CompletableDataResult>
    suspend fun leaveGroup(groupId: String): Flow<CompletableDataResult>
    suspend fun getGroup(groupId: String, userId: String?): Flow<DataResult<Group>>
    suspend fun refreshGroupCode(userId: String?, groupId: String): Flow<Group>
    suspend fun changeGroupLockStatus(userId: String?, groupId: String, locked: Boolean): Flow<DataResult<Group>>
    suspend fun exchangeChatToken(): Flow<String>
    suspend fun getLatestGroup(userId: String): Flow<Group?>
    suspend fun kickMemberFromGroup(groupId: String, userid: String): Flow<DataResult<Group>>
    /**
     * The leaderboard arrives as a single Pair of a String and the list of StandingUser entries.
     */
    suspend fun getGroupLeaderboard(groupId: String): Flow<Pair<String, List<StandingUser>>>
}
