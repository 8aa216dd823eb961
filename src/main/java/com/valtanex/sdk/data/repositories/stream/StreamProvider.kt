/*
 * Turns the suspending StreamRepository lookups into callback-style calls for listeners. Each
 * method launches a coroutine in GlobalScope on the Main dispatcher and runs the repository call
 * on workDispatcher. Back on Main, it hands Success data to the listener's onSuccess or Failure
 * error to onError. The class holds no mutable state. The returned Job is the caller's only way to
 * cancel, because GlobalScope is not tied to any lifecycle.
 */
package com.valtanex.sdk.data.repositories.stream

import com.valtanex.sdk.data.api.models.stream.StreamResult
import com.valtanex.sdk.models.stream.StreamListResultListener
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.models.stream.StreamSummaryList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StreamProvider(
    private val streamRepository: StreamRepository,
    private val workDispatcher: CoroutineDispatcher
) {

    fun getFilteredStreamList(
        title: String? = null,
        providerId: String? = null,
        page: Int? = null,
        size: Int? = null,
        streamListResultListener: StreamListResultListener
    ): Job {
        // withContext resumes on Main, so listener callbacks always run there. If the Job is
        // cancelled before the repository returns, neither callback fires.
        return GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(workDispatcher) {
                streamRepository.getFilteredStreamList(
                    title,
                    providerId,
                    page,
                    size
                )
            }

            // A result that is neither Success nor Failure reaches no listener.
            if (result is StreamResult.Success) {
                streamListResultListener.onSuccess(result.data)
            } else if (result is StreamResult.Failure) {
                streamListResultListener.onError(result.error)
            }
        }
    }

    fun getStream(
        streamId: String,
        streamResultListener: StreamResultListener
    ): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(workDispatcher) {
                streamRepository.getStreamSummary(streamId)
            }

            // Same dispatch as the list calls, but with a single StreamSummary for
            // StreamResultListener.
            if (result is StreamResult.Success) {
                streamResultListener.onSuccess(result.data)
            } else if (result is StreamResult.Failure) {
                streamResultListener.onError(result.error)
            }
        }
    }

    /**
     * Unlike getFilteredStreamList, an omitted size here becomes 50 rather than null. Passing null
     * explicitly still reaches the repository as null.
     */
    fun getStreamList(page: Int? = null,
                      size: Int? = 50,
                      streamListResultListener: StreamListResultListener
    ): Job {
        return GlobalScope.launch(Dispatchers.Main) {
            val result = withContext(workDispatcher) {
                streamRepository.getStreamSummaryList(page, size)
            }

            if (result is StreamResult.Success) {
                streamListResultListener.onSuccess(result.data)
            } else if (result is StreamResult.Failure) {
                streamListResultListener.onError(result.error)
            }
        }
    }
}
