/*
 * Keeps the points in a MutableStateFlow and exposes it read-only. Collectors see the current
 * value at once, and setting an equal value emits nothing new.
 */
package score

import com.valtanex.sdk.data.repositories.score.ScoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the viewer's points in the current stream, starting at 0.
 */
internal class ScoreRepositoryImpl : ScoreRepository {

    private val pointsState = MutableStateFlow(0)

    /**
     * The read-only type keeps callers from writing; changes go through `setPoints` only.
     */
    override val points: StateFlow<Int> = pointsState

    override fun setPoints(rank: Int) {
        pointsState.value = rank
    }
}
