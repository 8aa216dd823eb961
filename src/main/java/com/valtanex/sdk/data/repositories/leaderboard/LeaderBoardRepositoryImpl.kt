/*
 * Loads one stream's leaderboards, loads their standings in parallel, and relays socket notices
 * that a leaderboard changed. getLeaderBoards stores the ids it receives, and getLeaderboardIds
 * returns them, so that list stays empty until a successful load. getLeaderboardsStandings runs
 * loadStandings once per id. Each run fetches the standings and makes sure the current user has an
 * entry, appending a fetched or placeholder standing and the user's own account when they are not
 * already listed. observeLeaderboardChanges pushes update ids into a shared flow on a scope tied
 * to the injected job.
 */
package com.valtanex.sdk.data.repositories.leaderboard

import com.valtanex.sdk.data.api.models.account.StandingUserAccount
import com.valtanex.sdk.data.api.models.auth.AuthUser
import com.valtanex.sdk.data.api.models.auth.toStandingUserAccount
import com.valtanex.sdk.data.api.models.leaderboard.LeaderboardStandingDto
import com.valtanex.sdk.data.api.models.leaderboard.StandingMethod
import com.valtanex.sdk.data.api.models.leaderboard.toDomainModel
import com.valtanex.sdk.data.api.models.socket.LeaderboardUpdateSocketMessage
import com.valtanex.sdk.data.api.services.LeaderBoardService
import com.valtanex.sdk.data.api.socket.ChannelManager
import com.valtanex.sdk.data.repositories.account.AccountRepository
import com.valtanex.sdk.data.repositories.stream.SettingsDataStore
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.leaderboard.StandingUser
import com.google.gson.Gson
import model.Selection
import channels.ChannelSubscriber
import logging.AppLog
import timber.log.Timber
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

internal class LeaderBoardRepositoryImpl(
    private val gson: Gson,
    private val leaderBoardService: LeaderBoardService,
    private val accountRepository: AccountRepository,
    private val settingsDataStore: SettingsDataStore,
    private val streamId: String,
    private val channelManager: ChannelManager,
    private val clientName: String,
    job: Job,
) : LeaderBoardRepository {

    /**
     * Replaced wholesale by each successful getLeaderBoards, not merged.
     */
    private var leaderboardIds = listOf<String>()
    private var language = "en"

    /**
     * Has no replay, so an id emitted while nothing collects is lost and new collectors see only
     * later updates.
     */
    private val leaderboardUpdates = MutableSharedFlow<String>()

    /**
     * Socket emissions run under the injected job, so cancelling that job stops pending emits.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)

    override suspend fun getLeaderBoards(): Flow<DataResult<List<Selection>>> = flow {
        // The flow emits exactly one value, either the mapped leaderboards or the caught error as
        // a Failure.
        runCatching { leaderBoardService.getLeaderboards(streamId) }
            .onSuccess { dtos ->
                val leaderboards = dtos.map { it.toDomainModel(gson) }
                leaderboardIds = dtos.map { it.id }
                emit(DataResult.Success(leaderboards))
            }
            .onFailure {
                emit(DataResult.Failure(it))
            }
    }

    override suspend fun getLeaderboardIds(): List<String> {
        return leaderboardIds
    }

    override suspend fun getLeaderboardsStandings(
        leaderboardIds: List<String>,
        entityId: String?
    ): Flow<Map<String, List<StandingUser>>> =
        coroutineScope {
            // A new SupervisorJob replaces the caller's job, so one failing fetch does not cancel
            // the others. awaitAll still rethrows the first failure.
            val coroutineScope = CoroutineScope(coroutineContext + SupervisorJob())
            flow {
                val userId = accountRepository.getUserId()
                runCatching {
                    leaderboardIds
                        .map { id ->
                            coroutineScope.async(Dispatchers.Default) {
                                // Each result is paired with its id; toMap keeps the last pair
                                // when the same id appears twice.
                                loadStandings(userId, id, entityId)
                            }
                        }
                        .awaitAll()
                        .toMap()
                }.onSuccess {
                    emit(it)
                }.onFailure {
                    Timber.e(it)
                    // One failure turns the whole result into an empty map rather than a partial
                    // one.
                    emit(emptyMap())
                }
            }
        }

    override suspend fun getSingleLeaderboard(leaderboardId: String): DataResult<Selection> {
        return try {
            DataResult.Success(
                leaderBoardService.getLeaderBoard(streamId, leaderboardId).toDomainModel(gson)
            )
        } catch (e: Throwable) {
            DataResult.Failure(e)
        }
    }

    private suspend fun loadStandings(
        userId: String?,
        leaderboardId: String,
        entityId: String?
    ): Pair<String, List<StandingUser>> = coroutineScope {
        // Awaited at once, so the standings request finishes before anything else here; an
        // Exception becomes an empty list.
        val updatedQuizStandings =
            async {
                try {
                    leaderBoardService.getLeaderBoardStandings(streamId, leaderboardId, entityId)
                } catch (e: Exception) {
                    emptyList()
                }
            }
                .await()

        // With no standings, the user lookup and account fetch are skipped and the id maps to an
        // empty list.
        if (updatedQuizStandings.isEmpty()) {
            return@coroutineScope leaderboardId to emptyList<StandingUser>()
        }

        // Started early but awaited only if the user is missing from the list. A blank or null
        // userId, or a failed call, yields null.
        val getCurrentUserStanding = async {
            runCatching {
                if (userId.isNullOrBlank()) {
                    null
                } else {
                    leaderBoardService.getStandingForUser(
                        streamId, leaderboardId, userId, entityId
                    )
                }
            }
        }

        // An entry already in the fetched list takes priority over the separate per-user request.
        var currentUserStanding =
            updatedQuizStandings.firstOrNull { it.userId == userId }
                ?: getCurrentUserStanding.await().getOrNull()

        Timber.v("leaderboard: leaderboardID $leaderboardId")
        Timber.v("leaderboard: entityId $userId")
        Timber.v("leaderboard: currentUserStanding $currentUserStanding")

        // No standing known for the current user: place them right after the last entry
        if (currentUserStanding == null) {
            // The placeholder uses a fresh getUserId call, not the userId parameter, and carries
            // the NOT_PRESENT method.
            val currentUser =
                listOfNotNull(accountRepository.getUserId())
                    .toStandingDtos()
                    .firstOrNull()

            if (currentUser != null) {
                // Places the user just after the list: with 10 standings this gives position 11,
                // rank 11 and 0 points.
                currentUserStanding =
                    currentUser.copy(
                        position = updatedQuizStandings.size + 1,
                        rank = updatedQuizStandings.size + 1,
                        points = 0
                    )
            }
        }

        val userIds = updatedQuizStandings.map { it.userId }
        // Accounts are fetched only for listed users, so an appended user needs their account
        // added separately.
        val standingUserAccounts = accountRepository.getUsersFromIds(userIds.toList())
        val standingUsersMap = standingUserAccounts.associateBy { it.id }

        val finalStandingUsersMap : Map<String, StandingUserAccount>?
        val finalStandings: List<LeaderboardStandingDto>

        // The list stays unchanged if the user is already in it or no standing could be made for
        // them.
        if (userIds.contains(userId) || currentUserStanding == null) {
            finalStandingUsersMap = standingUsersMap
            finalStandings = updatedQuizStandings
        } else {
            // The repository's current user value is cast to AuthUser to read the signed-in
            // account.
            val authorizedUser =
                (accountRepository.getUser().value as AuthUser).account
            finalStandingUsersMap =
                if (authorizedUser != null) {
                    standingUsersMap.toMutableMap().apply {
                        // Lets the appended standing resolve to an account during mapping.
                        put(authorizedUser.id, authorizedUser.toStandingUserAccount())
                    }
                } else {
                    standingUsersMap
                }
            // The current user's entry always goes last, after every fetched entry.
            finalStandings = updatedQuizStandings + currentUserStanding
        }

        // A missing user id is passed to the mapper as an empty string.
        leaderboardId to
                finalStandings
                    .toDomainModel(finalStandingUsersMap, accountRepository.getUserId() ?: "", streamId)
    }

    override suspend fun observeLeaderboardChanges(): Flow<String> {
        // The channel name is built from clientName and streamId; each call passes a new
        // subscriber object.
        channelManager.addChannelSubscription(
            "broadcaster.$clientName.streams.$streamId.leaderboards.updated",
            object : ChannelSubscriber() {
                override fun onMessageReceived(socketMessage: String, data: ByteArray) {
                    try {
                        // Only the id of the parsed message is forwarded to collectors.
                        val message = gson.fromJson(socketMessage, LeaderboardUpdateSocketMessage::class.java)
                        // onMessageReceived cannot suspend, so the emit runs in a launched
                        // coroutine and may finish after this callback returns.
                        scope.launch {
                            leaderboardUpdates.emit(message.id)
                        }
                    } catch (e: Exception) {
                        // A message that fails to parse is logged and dropped; the subscription
                        // stays in place.
                        AppLog.v("Failed to parse leaderboard update socket message ${e.stackTrace}")
                    }
                }
            }
        )

        // Every call returns the same flow, so all collectors share one stream of updates.
        return leaderboardUpdates
    }

    /**
     * Suspends for as long as the settings flow runs. A null settings value or a null language
     * keeps the previous language, which starts as "en".
     */
    override suspend fun observeUserSettings() {
        settingsDataStore.loadUserSettings()
            .catch { e ->
                Timber.e(e)
            }
            .collect { settings ->
                language = settings?.getLanguage() ?: language
            }
    }
}

/** Standings with no placing yet for the given user ids. */
private fun List<String>.toStandingDtos(): List<LeaderboardStandingDto> =
    map { userId -> LeaderboardStandingDto(userId = userId, method = StandingMethod.NOT_PRESENT) }
