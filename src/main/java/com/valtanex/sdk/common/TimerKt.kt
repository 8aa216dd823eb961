/*
 * Emits Unit once after initialDelay, then once per period indefinitely; each collector gets its
 * own timer, and it ends only on cancellation.
 */
package com.valtanex.sdk.common

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

fun tickerFlow(period: Duration, initialDelay: Duration = Duration.ZERO): Flow<Unit> {
    return flow {
        delay(initialDelay)
        emit(Unit)
        while (true) {
            delay(period)
            emit(Unit)
        }
    }
}
