/*
 * Runs one stream load at a time: loadStream and loadScreen cancel the previous loadJob before
 * launching a new one in viewModelScope. A load ends either in an error on streamResult or in
 * onStreamLoaded. onStreamLoaded first emits cleanUpRequest if a stream is still set up, then
 * posts the stream on streamResult and its start arguments on streamStartArgs. The view reports
 * back through setupStream, which records currentStreamId and sends analytics, and through
 * onDetached, which cancels any load and forgets the stream. parseQrContent only reads the URL and
 * leaves acting on the result to the caller.
 */
package com.valtanex.sdk.ui

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.EventParam
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.ObserverTrackingLiveData
import com.valtanex.sdk.common.UrlHelper
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.data.repositories.auth.AuthRepository
import com.valtanex.sdk.data.repositories.screen.ScreenRepository
import com.valtanex.sdk.data.repositories.stream.StreamProvider
import com.valtanex.sdk.models.BuffError
import com.valtanex.sdk.models.DataResult
import com.valtanex.sdk.models.SimpleViewResult
import com.valtanex.sdk.models.stream.StreamListResultListener
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.models.stream.StreamSummaryList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Loads the stream a BuffView is asked for (by id, by external id, or through a QR code's screen
 * or stream) and tells the view, through its LiveData, when to set the stream up and when to
 * tear the previous one down. The LiveData only deliver values set after an observer registered,
 * since the view registers again on every start.
 */
internal class BuffViewModel(
    private val streamProvider: StreamProvider,
    private val authRepository: AuthRepository,
    private val screenLoader: ScreenRepository,
    private val analytics: Analytics,
    private val appInfo: String,
) : ViewModel() {

    /**
     * What a QR code names: either a screen id, the form loadScreen takes, or a stream by id and
     * external id. Either of the two stream values may be null, but parseQrContent never returns
     * both null.
     */
    sealed class QrParseResult {
        class ScreenQrResult(val screenId: String) : QrParseResult()
        class StreamQrResult(val streamId: String?, val externalId: String?) : QrParseResult()
    }

    /** A VOD is a stream that has ended: its buffs follow the video time. */
    class StreamStartArgs(val stream: StreamSummary, val isVod: Boolean, val startTimeStamp: Long?)

    /**
     * Carries the outcome of each load. Errors come both from the blank-parameter check and from
     * failed fetches or screen lookups.
     */
    private val _streamResult = ObserverTrackingLiveData<SimpleViewResult<StreamSummary, Throwable>>()
    val streamResult: LiveData<SimpleViewResult<StreamSummary, Throwable>> get() = _streamResult

    /**
     * Carries what the view needs to start the overlay, and is set only when a load succeeds.
     */
    private val _streamStartArgs = ObserverTrackingLiveData<StreamStartArgs>()
    val streamStartArgs: LiveData<StreamStartArgs> get() = _streamStartArgs

    /**
     * Emitted only when a new stream arrives while an earlier one is still set up, never while no
     * stream is set up.
     */
    private val _cleanUpRequest = ObserverTrackingLiveData<Unit>()
    val cleanUpRequest: LiveData<Unit> get() = _cleanUpRequest

    /** The stream whose overlay is set up, until the view is detached. */
    private var currentStreamId: String? = null
    /**
     * The running load. Each new load cancels it before taking its place, so an earlier load stops
     * before it delivers.
     */
    private var loadJob: Job? = null

    init {
        // The client string is set once, when the view model is created, before any stream
        // analytics are tracked.
        analytics.setClient(appInfo)
    }

    /**
     * Passes no screen id, so a stream loaded this way carries a null screenId.
     */
    fun loadStream(streamId: String?, externalId: String?, isSecondScreen: Boolean, qrContent: String?) =
        loadStream(streamId, externalId, isSecondScreen, qrContent, null)

    private fun loadStream(
        streamId: String?,
        externalId: String?,
        isSecondScreen: Boolean,
        qrContent: String?,
        screenId: String?,
    ) {
        // This check runs before loadJob is cancelled, so a call with both ids blank reports an
        // error but leaves an earlier load running.
        if (streamId.isNullOrBlank() && externalId.isNullOrBlank()) {
            _streamResult.value = SimpleViewResult.Error(BuffError.StreamParametersError)
            return
        }
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // With anonymous login the viewer gets an account before the stream starts, so the
            // overlay can record answers; a stored account is reused.
            if (BuffSdk.isAnonymousLoginEnabled) authRepository.signInAnonymously()

            // Every loaded stream is copied with this call's screen id, second-screen flag and QR
            // content, so what onStreamLoaded publishes records how the load began.
            val onLoaded = { stream: StreamSummary ->
                onStreamLoaded(stream.copy(screenId = screenId, isSecondScreen = isSecondScreen, qrContent = qrContent))
            }
            // A null error from the provider becomes StreamFetchError, so an Error on streamResult
            // always carries a cause.
            val onError = { error: Throwable? ->
                _streamResult.value = SimpleViewResult.Error(error ?: BuffError.StreamFetchError)
            }
            // An external id wins when both are given: with stream id s1 and external id e1, only
            // the filtered list lookup for e1 runs.
            val request = if (!externalId.isNullOrBlank()) {
                streamProvider.getFilteredStreamList(
                    providerId = externalId,
                    streamListResultListener = object : StreamListResultListener {
                        override fun onSuccess(list: StreamSummaryList) {
                            // The first entry of the filtered list is used, and an empty list
                            // reports StreamNotFound.
                            list.data.firstOrNull()?.let(onLoaded) ?: onError(BuffError.StreamNotFound)
                        }

                        override fun onError(t: Throwable?) = onError(t)
                    }
                )
            } else {
                // streamId is non-blank here, because the early return rejected the case where
                // both are blank and this branch runs only when externalId is blank.
                streamProvider.getStream(streamId!!, object : StreamResultListener {
                    override fun onSuccess(data: StreamSummary) = onLoaded(data)

                    override fun onError(t: Throwable?) = onError(t)
                })
            }
            // The provider answers on its own job, which stops with this load.
            try {
                // join keeps loadJob running until the request finishes, so cancelling loadJob
                // interrupts the wait here. The catch passes the cancellation on to the request,
                // and rethrowing keeps this coroutine cancelled.
                request.join()
            } catch (e: CancellationException) {
                request.cancel()
                throw e
            }
        }
    }

    private fun onStreamLoaded(stream: StreamSummary) {
        // A stream already set up on the view is torn down before the next one starts.
        if (currentStreamId != null) {
            // Cleared before the emit, so a second load that arrives before setupStream does not
            // request another clean-up.
            currentStreamId = null
            _cleanUpRequest.value = Unit
        }
        // streamResult is set before streamStartArgs, so a view observing both sees the Success
        // before it is asked to start.
        _streamResult.value = SimpleViewResult.Success(stream)
        // An ended stream counts as a VOD. liveAt is converted from milliseconds to whole seconds,
        // so 90,500 gives 90, and 0 or less gives no start time.
        _streamStartArgs.value = StreamStartArgs(
            stream = stream,
            isVod = stream.endedAt != null,
            startTimeStamp = stream.liveAt.takeIf { it > 0 }?.let { TimeUnit.MILLISECONDS.toSeconds(it) }
        )
    }

    /**
     * A QR code holds a URL whose query names a screen (screenID) or a stream (streamID, or the
     * stream's external id as providerID); null when it names neither.
     */
    fun parseQrContent(qrContent: String): QrParseResult? {
        val uri = Uri.parse(qrContent)
        // A screen id takes priority: a URL that carries both a screen id and a stream id yields
        // ScreenQrResult, and the stream values are not read.
        UrlHelper.getQueryParamIgnoreCase(uri, UrlHelper.SCREEN_ID)?.takeIf { it.isNotBlank() }?.let {
            return QrParseResult.ScreenQrResult(it)
        }
        // Blank values count as absent, so a URL with an empty stream id and an external id e1
        // gives StreamQrResult(null, e1).
        val streamId = UrlHelper.getQueryParamIgnoreCase(uri, UrlHelper.STREAM_ID)?.takeIf { it.isNotBlank() }
        val externalId = UrlHelper.getQueryParamIgnoreCase(uri, UrlHelper.PROVIDER_ID)?.takeIf { it.isNotBlank() }
        return if (streamId != null || externalId != null) QrParseResult.StreamQrResult(streamId, externalId) else null
    }

    /** A second screen joins the stream its screen shows. */
    fun loadScreen(screenId: String, qrContent: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // On success, the screen's own stream id and screen id are used with isSecondScreen
            // set to true, and a blank stream id there still ends in StreamParametersError. Any
            // failure reports InvalidQrError instead of the underlying cause.
            when (val result = screenLoader.getScreenDataByScreenId(screenId)) {
                is DataResult.Success -> loadStream(result.data.streamId, null, true, qrContent, result.data.screenId)
                is DataResult.Failure -> _streamResult.value = SimpleViewResult.Error(BuffError.InvalidQrError)
            }
        }
    }

    /** Called once the view shows the stream's overlay. */
    fun setupStream(id: String) {
        // Marks the stream as set up, so the next onStreamLoaded requests a clean-up first.
        currentStreamId = id
        analytics.setStreamID(id)
        analytics.track(Analytics.STREAM_STARTED, EventParam(Analytics.STREAMID, id))
    }

    fun onDetached() {
        // Forgetting the stream means the next load emits no cleanUpRequest.
        loadJob?.cancel()
        currentStreamId = null
    }
}
