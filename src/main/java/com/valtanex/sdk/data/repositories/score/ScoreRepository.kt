/*
 * Exposes a points value as a StateFlow, replaced through setPoints.
 */
package com.valtanex.sdk.data.repositories.score

import kotlinx.coroutines.flow.StateFlow

interface ScoreRepository {
    val points: StateFlow<Int>

    fun setPoints(rank: Int)
}
