/*
 * Declares the friend-group endpoints. Through them a user lists and looks up groups, creates,
 * joins, locks or deletes a group, rotates its invite code, manages members, and exchanges for a
 * chat token. Most mutating calls return the updated GroupResponse, while leave and delete return
 * only a status.
 */
package com.valtanex.sdk.data.api.services

import com.valtanex.sdk.data.api.UserAuthHeader
import com.valtanex.sdk.data.api.models.group.ChatToken
import com.valtanex.sdk.data.api.models.group.GroupInformation
import com.valtanex.sdk.data.api.models.group.GroupResponse
import com.valtanex.sdk.data.api.models.group.GroupsPaginatedDataResponse
import com.valtanex.sdk.data.api.models.group.GroupsPaginatedMembersResponse
import com.valtanex.sdk.data.api.models.group.InviteCode
import com.valtanex.sdk.data.api.models.group.LockGroupRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GroupService {
    /**
     * Group-related constants kept on the interface so callers can reach them without an instance.
     */
    companion object {
        const val MAX_MEMBERS = 6
        const val FIRST_PAGE = 1
    }

    /**
     * userid is sent unescaped because the query is marked encoded.
     */
    @GET("friend-groups")
    @UserAuthHeader
    suspend fun getGroups(
        @Query("userId", encoded = true) userid: String
    ): GroupsPaginatedDataResponse

    /**
     * Looks a group up by its invite code, returning GroupInformation rather than the full
     * GroupResponse.
     */
    @GET("friend-groups/code/{code}")
    @UserAuthHeader
    suspend fun getGroupFromCode(
        @Path("code") code: String,
    ): GroupInformation

    /**
     * Creates a group with an empty POST body.
     */
    @POST("friend-groups")
    @UserAuthHeader
    suspend fun createGroup(): GroupResponse

    /**
     * The invite code travels in the JSON body, not in the path.
     */
    @POST("friend-groups/join")
    @UserAuthHeader
    suspend fun joinGroup(@Body code: InviteCode): GroupResponse

    @GET("friend-groups/{id}")
    @UserAuthHeader
    suspend fun getGroup(
        @Path("id") groupId: String,
    ): GroupResponse

    @GET("friend-groups/{id}/members")
    @UserAuthHeader
    suspend fun getGroupMembers(
        @Path("id") groupId: String,
    ): GroupsPaginatedMembersResponse

    /**
     * Asks the server for a new invite code and returns the group carrying it.
     */
    @POST("friend-groups/{id}/rotate-code")
    @UserAuthHeader
    suspend fun refreshGroupCode(
        @Path("id") groupId: String,
    ): GroupResponse

    @PUT("friend-groups/{id}/locked")
    @UserAuthHeader
    suspend fun changeGroupLockStatus(
        @Path("id") groupId: String,
        @Body body: LockGroupRequest,
    ): GroupResponse

    /**
     * ban defaults to false and is always sent, so a plain kick still carries ban=false.
     */
    @DELETE("friend-groups/{id}/members/{userId}")
    @UserAuthHeader
    suspend fun kickMemberFromGroup(
        @Path("id") groupId: String,
        @Path("userId") userid: String,
        @Query("ban") ban: Boolean = false
    ): GroupResponse

    /**
     * This and deleteGroup return only a status Response, which the caller checks instead of
     * catching an exception.
     */
    @POST("friend-groups/{id}/leave")
    @UserAuthHeader
    suspend fun leaveGroup(
        @Path("id") groupId: String,
    ): Response<Unit>

    @DELETE("friend-groups/{id}")
    @UserAuthHeader
    suspend fun deleteGroup(
        @Path("id") groupId: String
    ): Response<Unit>

    /**
     * POST with no body that returns a chat token for the signed-in user.
     */
    @POST("friend-groups/pubnub/token-exchange")
    @UserAuthHeader
    suspend fun exchangeChatToken(): ChatToken
}
