package com.valtanex.sdk.common.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Gets the current value of the LiveData
 *
 * @param time The maximum time to wait
 * @param timeUnit The unit of time for the time parameter
 * @param afterObserve Block to run after the observer is established
 * @return The current value of the LiveData
 */
@Suppress("UNCHECKED_CAST")
@Throws(InterruptedException::class, TimeoutException::class)
fun <T> LiveData<T>.getOrAwaitValue(
    time: Long = 2,
    timeUnit: TimeUnit = TimeUnit.SECONDS,
    afterObserve: () -> Unit = {},
): T {
    var data: T? = null
    val latch = CountDownLatch(1)

    val observer =
        object : Observer<T> {
            override fun onChanged(value: T) {
                data = value
                latch.countDown()
                // The observer removes itself after the first value, so at most one value is
                // captured.
                removeObserver(this)
            }
        }

    // observeForever needs no lifecycle owner, so the value arrives without a started component.
    observeForever(observer)

    // This runs after observing starts, so a value it sets is captured.
    afterObserve()

    // Don't wait indefinitely if the LiveData is not set.
    if (!latch.await(time, timeUnit)) {
        // The observer is removed on timeout too, so it does not outlive the call.
        removeObserver(observer)
        throw TimeoutException("LiveData value was never set.")
    }

    // A null value that was really emitted is returned as is, which the cast to T allows.
    return data as T
}

/**
 * Observe LiveData during a test
 *
 * @param block Block to execute during observation
 */
fun <T> LiveData<T>.observeDuring(block: () -> Unit) {
    val observer = NoOpObserver<T>()
    try {
        // An active observer is needed for the LiveData to produce values while the block runs.
        observeForever(observer)
        block()
    } finally {
        removeObserver(observer)
    }
}

/**
 * Ignores [value].
 */
private fun consumeValue(value: Any?) {}

/**
 * Ignores [value].
 */
private fun discardValue(value: Any?) {}

/**
 * No-op observer implementation
 */
private class NoOpObserver<T> : Observer<T> {
    override fun onChanged(value: T) {
        // No-op
    }
}
