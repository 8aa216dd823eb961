/*
 * Keeps a LiveData of leaderboard UI state that pairs each leaderboard's banner model with
 * standings per leaderboard id, and copies the current user's points on the current leaderboard
 * into the score repository. On creation it collects new buff notifications and leaderboard change
 * events, each of which triggers a refetch, and asks the group store for the latest group. A full
 * fetch loads the leaderboards, then their standings, posts the combined state and restarts a
 * 15-second standings ticker. The standings-only fetch takes its leaderboard ids from the last
 * state value, so it has ids only after a full fetch has set one.
 */
package com.valtanex.sdk.ui.leaderboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.valtanex.sdk.R
import com.valtanex.sdk.common.tickerFlow
import com.valtanex.sdk.data.api.models.group.GroupUserKickData
import com.valtanex.sdk.data.repositories.buffs.BuffsRepository
import com.valtanex.sdk.data.repositories.leaderboard.LeaderBoardRepository
import com.valtanex.sdk.data.repositories.score.ScoreRepository
import com.valtanex.sdk.data.store.GroupStore
import com.valtanex.sdk.domain.model.PaymentType
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.buffs.BuffStatus
import model.Selection
import entities.isCurrent
import entities.isLocked
import entities.isTwitchEnabled
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class LeaderBoardViewModel(
    private val scoreRepository: ScoreRepository,
    private val leaderBoardRepository: LeaderBoardRepository,
    private val buffsRepository: BuffsRepository,
    private val groupStore: GroupStore,
    private val workDispatcher: CoroutineDispatcher
) : BaseViewModel() {
    private val _standings = MutableLiveData<LeaderboardUIState>()
    val standings: LiveData<LeaderboardUIState> = _standings
    /**
     * Holds the running ticker so that it can be cancelled and replaced, and only one ticker from
     * this view model runs at a time.
     */
    private var refreshJob: Job? = null

    init {
        scope.launch {
            buffsRepository.newBuffNotification()
                .filterNotNull()  // Ignore nulls
                .filter { it.metadata.buffStatus != BuffStatus.QUESTION }
                .collect {
                    // Buffs whose status is QUESTION are skipped; all other buffs refresh only the
                    // standings and leave the leaderboard list as it is.
                    fetchLeaderBoardStandings()
                }
        }
        scope.launch {
            groupStore.fetchLatestGroup(groupStore.accountRepository.getUserId())
        }
        fetchLeaderBoardAndStandings()
        scope.launch {
            leaderBoardRepository.observeLeaderboardChanges().collect { updatedLeaderboards ->
                fetchLeaderBoardAndStandings()
            }
        }
    }

    fun getGroupUser(userId: String): GroupUserKickData = groupStore.createKickData(userId)

    fun fetchStandingsPeriodically(){
        // Every emission of a full fetch calls this method, so without the cancel each emission
        // would start another ticker running alongside the old ones.
        refreshJob?.cancel()

        refreshJob = scope.launch() {
            // Each tick of the ticker starts a separate standings fetch on the work dispatcher.
            tickerFlow(15.seconds).collect {
                fetchLeaderBoardStandings()
            }
        }
    }

    fun fetchLeaderBoardAndStandings(): Job {
        return scope.launch(workDispatcher) {
            // For each leaderboards result, a success switches to that list's standings flow, and
            // every standings emission is paired with freshly built banner models; any other
            // result re-emits the last state, or EMPTY, so a failed load keeps the current
            // display.
            leaderBoardRepository.getLeaderBoards()
                .flatMapConcat { leaderboardResult ->
                    if (leaderboardResult is DataResult.Success) {
                        val leaderboardNames = leaderboardResult.data.map { it.id }
                        leaderBoardRepository.getLeaderboardsStandings(leaderboardNames,null).map { standingsResult ->
                            val uiList =
                                leaderboardResult.getOrNull()?.map { buildStandingItem(it) } ?: listOf()
                            LeaderboardUIState(standingsResult, uiList, null)
                        }
                    } else {
                        flowOf(_standings.value ?: LeaderboardUIState.EMPTY)
                    }
                }
                .collect { state ->
                    _standings.postValue(state)
                    // savedId is the id of the first leaderboard flagged current; points are
                    // stored only when the standings contain that id and one of its rows is marked
                    // currentUser.
                    val savedId = state.leaderBoards.firstOrNull { it.leaderboard.isCurrent }?.leaderboard?.id
                    if (state.leaderboardsStandings.containsKey(savedId)) {
                        val userPoints = state.leaderboardsStandings[savedId]?.find { it.currentUser }
                        userPoints?.let {
                            scoreRepository.setPoints(it.points)
                        }
                    }
                    // Restarts the ticker after every emission, so the 15-second interval counts
                    // from the latest full update.
                    fetchStandingsPeriodically()
                }
        }
    }

    fun fetchLeaderBoardStandings(): Job = scope.launch(workDispatcher) {
        // Before any state has been set, this requests standings for an empty id list.
        val leaderboardNames = _standings.value?.getLeaderBoardNames() ?: emptyList()
        leaderBoardRepository.getLeaderboardsStandings(leaderboardNames, null)
            .map { standingsResult ->
                _standings.value?.copy(leaderboardsStandings = standingsResult)
                    ?: LeaderboardUIState(standingsResult, listOf(), null)
            }
            .collect { state ->
                _standings.postValue(state)
                val savedId = state.leaderBoards.firstOrNull { it.leaderboard.isCurrent }?.leaderboard?.id
                if (state.leaderboardsStandings.containsKey(savedId)) {
                    val userPoints = state.leaderboardsStandings[savedId]?.find { it.currentUser }
                    userPoints?.let {
                        scoreRepository.setPoints(it.points)
                    }
                }
            }
    }

    /**
     * Waits delay milliseconds (2000 by default) and then runs a full fetch.
     */
    fun refresh(delay: Long = 2000) {
       scope.launch {
           delay(delay)
           fetchLeaderBoardAndStandings()
       }
    }

    fun updateCurrentUserDisplayName(displayName: String) {
        // Changes displayName in place on the current user's row in every standings list.
        _standings.value?.leaderboardsStandings?.values?.forEach { leaderBoardUsersList ->
            leaderBoardUsersList.find { it.currentUser }?.displayName = displayName
        }
        // Assigning the same object makes LiveData notify observers of the in-place change;
        // setting the value this way must happen on the main thread.
        _standings.value = _standings.value
    }

    private fun buildStandingItem(selection: Selection): LeaderboardUiModel {
        val items = selection.paymentOptions.filter { it.type == PaymentType.TWITCH }
        // The banner is only built when Twitch payment is enabled, there are Twitch items and the selection is enabled
        val bannerData: LeaderboardSnackBar? =
            if (selection.isTwitchEnabled && items.isNotEmpty() && selection.paymentRequired) {
                // For example, with Twitch enabled, at least one TWITCH option and payment
                // required, a locked option anywhere in paymentOptions gives the unsupported
                // banner showing that option's cost; with none locked, the unavailable banner with
                // the locked icon is shown.
                val lockedItem = selection.paymentOptions.firstOrNull { it.isLocked }
                if (lockedItem != null) {
                    LeaderboardSnackBar(
                        backgroundColor = 0xFF98A0A8,
                        text = R.string.vip_unsupported,
                        bits = lockedItem.cost
                    )
                } else {
                    LeaderboardSnackBar(
                        backgroundColor = 0xFFF7A600,
                        text = R.string.vip_unavailable,
                        iconRes = R.drawable.sportbuff_ic_leaderboard_locked
                    )
                }
            } else null

        return LeaderboardUiModel(
            leaderboard = selection,
            snackBar = bannerData
        )
    }
}
