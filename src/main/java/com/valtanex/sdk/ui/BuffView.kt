/*
 * Hosts the SDK's overlay for a live or on-demand stream and routes stream requests to a shared
 * view model. Public start and update calls are emitted into a replaying flow, and while the view
 * is attached that flow is collected on Main and sent to the internal methods, which ask the view
 * model to load a stream or screen. The view model's LiveData then calls setupStreamWithId, which
 * opens a stream coroutine scope, loads config and theme, and replaces the ComposeDecorView child
 * on Main. Alignment and offsets start from XML attributes, are overridden per orientation by a
 * position config flow, and are pushed to the decor view by updateAttributes. cleanUpStreamScope
 * cancels the IO scope and removes the decor view; it runs on detach, on updateStream and on the
 * view model's clean-up request.
 */
package com.valtanex.sdk.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.TypedArray
import android.util.AttributeSet
import clientscope.ClientScope
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.valtanex.sdk.KoinSDKComponent
import com.valtanex.sdk.R
import com.valtanex.sdk.common.analytics.Analytics
import com.valtanex.sdk.common.extensions.findActivity
import com.valtanex.sdk.common.extensions.getOrCreateStreamScope
import com.valtanex.sdk.common.extensions.streamScopeParameters
import com.valtanex.sdk.data.api.models.config.PositionConfig
import com.valtanex.sdk.data.repositories.auth.AuthRepository
import com.valtanex.sdk.data.repositories.config.ConfigRepository
import com.valtanex.sdk.data.repositories.resources.ResourcesRepository
import com.valtanex.sdk.data.repositories.screen.ScreenRepository
import com.valtanex.sdk.data.repositories.stream.SettingsDataStore
import com.valtanex.sdk.data.repositories.stream.StreamProvider
import com.valtanex.sdk.data.repositories.themes.ThemesRepository
import com.valtanex.sdk.di.BuffKoinComponent
import com.valtanex.sdk.models.BuffError
import com.valtanex.sdk.models.HorizontalAlignment
import com.valtanex.sdk.models.SimpleViewResult
import com.valtanex.sdk.models.VerticalAlignment
import com.valtanex.sdk.models.stream.StreamResultListener
import com.valtanex.sdk.models.stream.StreamSummary
import com.valtanex.sdk.models.themes.ThemeData
import com.valtanex.sdk.ui.compose.decor.ComposeDecorView
import com.valtanex.sdk.ui.theme.OrientationUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.inject
import java.util.Locale

/**
 * The opt-in covers the scopeRegistry reads used below to reach the root scope.
 */
@OptIn(KoinInternalApi::class)
class BuffView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), BuffKoinComponent {

    // ViewModel for this view instance
    private val buffViewModel: BuffViewModel by lazy {
        // Because this is lazy, the first access must happen while the view sits in a tree with a
        // ViewModelStoreOwner, or the !! throws.
        val viewModelStoreOwner = findViewTreeViewModelStoreOwner()!!
        val component = KoinSDKComponent.getComponent()
        // All five dependencies come from the root scope of the SDK's own Koin component rather
        // than from a stream scope, so the view model does not depend on any one stream.
        val rootScope = component.koin.scopeRegistry.rootScope

        val streamProvider = rootScope.get<StreamProvider>()
        val repository = rootScope.get<AuthRepository>()
        val screenRepository = rootScope.get<ScreenRepository>()
        val analytics = rootScope.get<Analytics>()
        val clientName = rootScope.get<ClientScope>().clientName

        val buffViewModelFactory = BuffViewModelFactory(streamProvider, repository, screenRepository, analytics, clientName)
        // ViewModelProvider returns the instance already stored in the owner when there is one, so
        // the factory runs only once per owner and views that share an owner share one
        // BuffViewModel.
        ViewModelProvider(viewModelStoreOwner, buffViewModelFactory).get(BuffViewModel::class.java)
    }

    /**
     * show() and hide() read this flag together with leaderBoardVisible to fire the visibility
     * callbacks only when the overall state changes.
     */
    private var buffsVisible: Boolean = true

    private var leaderBoardVisible: Boolean = true

    // SupervisorJob will make sure all children
    // will not cancel each other when one of them is cancelled
    private var job: Job = SupervisorJob()
    /**
     * Replaced in initStreamScope whenever job has been cancelled, so code must read scopeIO at
     * launch time and not keep an old reference.
     */
    private var scopeIO = CoroutineScope(job + Dispatchers.IO)

    /**
     * Set in onAttachedToWindow and cancelled in onDetachedFromWindow, so messages are only
     * handled while the view is attached.
     */
    private var messageJob: Job? = null

    /**
     * Compared by identity in observeViewModel so that observers are added once per owner.
     */
    private var observedLifecycleOwner: LifecycleOwner? = null

    /**
     * The argument is the replay count, so every emitted message is kept and handed to each new
     * collector in emission order. Nothing here clears it.
     */
    private val messageQueue = MutableSharedFlow<ViewMessage>(Int.MAX_VALUE)

    /**
     * Kept so that cleanUpStreamScope can pass the current stream to clearState.
     */
    private var streamSummary: StreamSummary? = null

    /**
     * Each start replaces it, so view model results go to the listener of the most recent request.
     */
    private var streamResultListener: StreamResultListener? = null

    /**
     * Null until initComposeDecor runs and null again after the posted removal in cleanup. The
     * public control methods below do nothing while it is null.
     */
    internal var composeDecorView: ComposeDecorView? = null

    /**
     * Invoked by hide() when both parts were visible, and on every cleanup.
     */
    var onBuffUiHidden: (() -> Unit)? = null

    /**
     * Invoked by show() only when both parts were hidden.
     */
    var onBuffUiVisible: (() -> Unit)? = null

    /**
     * These defaults stay in effect when neither an XML attribute nor the position config sets a
     * value.
     */
    private var votableVerticalAlignment: VerticalAlignment = VerticalAlignment.BOTTOM
    private var votableHorizontalAlignment: HorizontalAlignment = HorizontalAlignment.LEFT

    private var leaderboardHorizontalAlignment: HorizontalAlignment = HorizontalAlignment.RIGHT
    private var leaderboardVerticalAlignment: VerticalAlignment = VerticalAlignment.TOP

    private var leaderboardHorizontalOffset: Float = 0f
    private var leaderboardVerticalOffset: Float = 0f

    private var votableHorizontalOffset: Float = 0f
    private var votableVerticalOffset: Float = 0f

    private var isLeaderboardDraggable = false

    /**
     * The last value from the position config flow, kept so onConfigurationChanged can apply it
     * again for the new orientation.
     */
    private var positionConfig: PositionConfig? = null

    private var languageCode:String? = null

    init {
        // XML values are read once here and again at each stream start.
        getAttributes(context, attrs)

        // Nothing happens when no activity is found behind the context. Otherwise the window lets
        // content draw behind the system bars.
        context.findActivity()?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, false)
        }
    }

    /**
     * Each read uses the field's current value as its default, so an attribute missing from XML
     * keeps whatever the field holds, including a value set earlier by the position config. An
     * attribute present in XML overrides that value again at every stream start.
     */
    private fun getAttributes(context: Context, attrs: AttributeSet?) {
        with(context.obtainStyledAttributes(attrs, R.styleable.BuffView)) {
            votableHorizontalAlignment = getElementsHorizontalAlignment(
                this,
                R.styleable.BuffView_buffsHorizontalAlignment,
                votableHorizontalAlignment
            )
            votableVerticalAlignment = getElementsVerticalAlignment(
                this,
                R.styleable.BuffView_buffsVerticalAlignment,
                votableVerticalAlignment
            )
            leaderboardHorizontalAlignment = getElementsHorizontalAlignment(
                this,
                R.styleable.BuffView_menuHorizontalAlignment,
                leaderboardHorizontalAlignment
            )
            leaderboardVerticalAlignment = getElementsVerticalAlignment(
                this,
                R.styleable.BuffView_menuVerticalAlignment,
                leaderboardVerticalAlignment
            )

            leaderboardHorizontalOffset = getFloat(
                R.styleable.BuffView_menuSideMargin,
                leaderboardHorizontalOffset
            )

            leaderboardVerticalOffset = getFloat(
                R.styleable.BuffView_menuTopMargin,
                leaderboardVerticalOffset
            )

            votableHorizontalOffset = getFloat(
                R.styleable.BuffView_buffsSideMargin,
                votableHorizontalOffset
            )

            votableVerticalOffset = getFloat(
                R.styleable.BuffView_buffsBottomMargin,
                votableVerticalOffset
            )

            // The TypedArray is returned to the pool only after all fields have been read from it.
            recycle()
        }
    }

    /**
     * The current value's number is passed as the default, so a missing attribute goes back
     * through parse to the current alignment.
     */
    private fun getElementsHorizontalAlignment(
        attrs: TypedArray,
        id: Int,
        default: HorizontalAlignment,
    ): HorizontalAlignment {
        return HorizontalAlignment.parse(
            attrs.getInt(id, default.number)
        )
    }

    private fun getElementsVerticalAlignment(
        attrs: TypedArray,
        id: Int,
        default: VerticalAlignment,
    ): VerticalAlignment {
        return VerticalAlignment.parse(
            attrs.getInt(id, default.number)
        )
    }

    /**
     * Stores the stream and starts the stream-scoped work on scopeIO. setupStreamWithId calls this
     * before it launches anything itself, so scopeIO is live by then.
     */
    private fun initStreamScope(
        stream: StreamSummary
    ) {
        streamSummary = stream
        val currentStreamScope = getOrCreateStreamScope(stream)
        val streamId: String = currentStreamScope.streamId
        // Both repositories are resolved from the Koin scope named by streamId on first use, which
        // happens inside the IO coroutines. SYNCHRONIZED guards the first resolution, because two
        // of those coroutines use configRepository at the same time.
        val settingsStore: SettingsDataStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin()
                .getScope(streamId)
                .get(SettingsDataStore::class, null, streamScopeParameters(streamId))
        }
        val configRepository: ConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin()
                .getScope(streamId)
                .get(ConfigRepository::class, null, streamScopeParameters(streamId))
        }

        // cleanUpStreamScope cancels the job, and a cancelled job makes every later launch finish
        // at once. A fresh scope is built here so a restarted stream can run work again.
        if (job.isCancelled) {
            job = SupervisorJob()
            scopeIO = CoroutineScope(job + Dispatchers.IO)
        }

        // Each emission overwrites the alignment and offset fields for the current orientation and
        // pushes them to the decor view, if one exists yet.
        scopeIO.launch {
            configRepository.getPositionConfigFlow().collect {
                positionConfig = it
                getAttributes(it)
                composeDecorView?.let { decorView -> updateAttributes(decorView) }
            }
        }

        // The fetch runs in its own coroutine, so the collector above is already running alongside
        // it.
        scopeIO.launch {
            configRepository.fetchPositionConfig()
        }

        // On each settings emission the language code is stored, the coroutine waits 2000 ms and
        // then toggles the menu. A new emission within those 2000 ms waits until the delay
        // finishes.
        scopeIO.launch {
            settingsStore.loadUserSettings().collect {
                languageCode = it?.languageCode
                delay(2000)
                composeDecorView?.toggleMenu()
            }
        }

        // Stream config controls visibility only for main-screen streams. A config of false hides
        // the overlay; true, a null config or a null response shows it. The show or hide call runs
        // on Main.
        if (!stream.isSecondScreen)
            scopeIO.launch {
                configRepository.store.loadStreamConfig().collect { response ->
                    withContext(Dispatchers.Main) {
                        if (response?.config?.renderSportBuffUI == false) hide()
                        else show()
                    }
                }
            }
    }

    /**
     * The decor state is cleared before removal. The visibility flags are not changed, so the next
     * initComposeDecor sets them again.
     */
    private fun cleanUpStreamScope() {
        composeDecorView?.clearState(streamSummary)
        composeDecorView?.let {
            // The removal and the reset to null are posted, so they run later on the view's
            // message queue and not during this call.
            it.post {
                removeView(composeDecorView)
                composeDecorView = null
            }
        }
        // The IO scope is built on this job, so cancelling it ends its work. The message
        // collector launched in onAttachedToWindow runs in its own job.
        job.cancel()
        scopeIO.cancel()


        // This fires on every cleanup, even if hide() already fired it.
        onBuffUiHidden?.invoke()
    }

    /**
     * Each call emits from its own IO coroutine. Two calls made close together are therefore
     * queued in whichever order their coroutines emit first.
     */
    private fun addMessageToQueue(message: ViewMessage) {
        // Messages are emitted from IO and collected on Main. The emitting scope is not the
        // stream's, so a message sent after cleanup cancelled that scope still arrives.
        CoroutineScope(Dispatchers.IO).launch {
            messageQueue.emit(message)
        }
    }

    /**
     * Show sports buff UI layer.
     *
     *  Use [hide] function to hide the UI.
     */
    fun show() {
        // Example: buffs hidden and leaderboard visible gives no callback, but both parts are
        // still set visible.
        if (!buffsVisible && !leaderBoardVisible) {
            onBuffUiVisible?.invoke()
        }

        setBuffsVisible(true)
        setLeaderBoardVisible(true)
    }

    /**
     * Hides sports buff UI layer.
     *
     *  Use [show] function to show the UI.
     */
    fun hide() {
        // The callback fires only when both parts were visible; a partly hidden state is hidden
        // without a callback.
        if (buffsVisible && leaderBoardVisible) {
            onBuffUiHidden?.invoke()
        }
        setBuffsVisible(false)
        setLeaderBoardVisible(false)
    }

    /**
     * Calling this function will start presenting Sports Buff events for your stream.
     */
    fun startStream(
        streamId: String? = null,
        externalId: String? = null,
        listener: StreamResultListener = StreamResultListener.defaultOnStartStreamListener(),
    ) {
        // The request is handled on Main only once an attached view collects the queue. A plain
        // start is never second-screen and has no QR content.
        addMessageToQueue(
            ViewMessage.StartStreamMessage(
                streamId, externalId, false, listener
            )
        )
    }


    /**
     * Calling this function will start presenting Sports Buff events for your stream.
     */
    fun startStreamWithQrContent(
        qrContent: String,
        listener: StreamResultListener = StreamResultListener.defaultOnStartStreamListener(),
    ) = addMessageToQueue(ViewMessage.QrContentMessage(qrContent, listener))


    /**
     * Calling this function will start presenting Sports Buff events for your stream.
     */
    fun updateStream(
        streamId: String? = null,
        externalId: String? = null,
        listener: StreamResultListener = StreamResultListener.defaultOnStartStreamListener(),
    ) = addMessageToQueue(
        ViewMessage.UpdateStreamMessage(
            streamId, externalId, listener
        )
    )

    /**
     * The check runs before the decor view is looked at, so values outside 0..5 throw even when
     * there is no stream. Both 0 and 5 are accepted.
     */
    fun setBuffSoundVolume(volume: Int) {
        if (volume < 0 || volume > 5) {
            throw IllegalArgumentException("Volume value must be in [0,5] range")
        }
        composeDecorView?.setBuffSoundVolume(volume)
    }

    /**
     * Like the setters below, this drops the value when no decor view exists yet; nothing is
     * stored for a later decor view.
     */
    fun provideSync(timeStamp: Long) {
        composeDecorView?.setTimeSync(timeStamp)
    }

    fun setVideoProgress(time: Long) {
        composeDecorView?.setVideoProgress(time)
    }

    /**
     * The duration, 30 by default, is passed unchanged to setBuffsIndex.
     */
    fun showQR(duration: Int = 30) {
        composeDecorView?.setBuffsIndex(duration)
    }

    fun snoozeBuffs(snooze: Boolean, hideUi: Boolean = false) {
        composeDecorView?.applySettings(snooze, hideUi)
    }

    /**
     * Snoozes buffs and also hides the UI; enable clears both flags.
     */
    fun disable() = snoozeBuffs(true, true)

    fun enable() = snoozeBuffs(false, false)

    /**
     * Runs on Main from setupStreamWithId. Any previous decor view is replaced. The new view is
     * created, refreshed, added, then given the visibility and finally the current alignment and
     * offsets.
     */
    internal fun initComposeDecor(
        streamId: String,
        isVod: Boolean,
        startTimeSeconds: Long?,
        screenId: String?,
        isSecondScreen: Boolean,
        qrContent: String?,
        theme: ThemeData,
        renderBuffsUI: Boolean,
    ) {
        // This removal is immediate, unlike the posted removal in cleanUpStreamScope.
        composeDecorView?.let(this::removeView)
        composeDecorView = ComposeDecorView(
            context,
            streamId,
            screenId,
            isSecondScreen,
            qrContent,
            theme
        )
        composeDecorView!!.refreshStreamData(
            isVod,
            startTimeSeconds
        )

        addView(
            composeDecorView,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)
        )

        // show() or hide() is applied to the new decor view, and a callback fires if the overall
        // state changes.
        if (renderBuffsUI) {
            show()
        } else {
            hide()
        }

        // Applies the alignment and offsets that are current now, which may already include a
        // position config received before this view existed.
        composeDecorView?.let { updateAttributes(it) }
    }

    internal fun startStreamInternal(
        streamId: String? = null,
        streamExternalId: String? = null,
        isSecondScreen: Boolean,
        qrContent: String?,
        listener: StreamResultListener = StreamResultListener.defaultOnStartStreamListener(),
    ) {
        // Observers are registered once per lifecycle owner, so repeated starts with the same
        // lifecycle owner reuse them.
        observeViewModel()

        // XML attributes are read again, so values from XML take priority over the position config
        // for each new start.
        getAttributes(context, attrs)

        // The listener is set before loading, so the result observed in observeViewModel reaches
        // it.
        streamResultListener = listener

        // The outcome arrives through the streamResult and streamStartArgs LiveData, not as a
        // return value.
        buffViewModel.loadStream(streamId, streamExternalId, isSecondScreen, qrContent)
    }


    internal fun startStreamWithQrContentInternal(
        qrContent: String,
        listener: StreamResultListener = StreamResultListener.defaultOnStartStreamListener(),
    ) {
        // Any exception from parsing or from starting the stream or screen, such as a failed !!
        // owner lookup, is reported as InvalidQrError.
        try {
            val qrResult = buffViewModel.parseQrContent(qrContent)

            if (qrResult != null) {
                getAttributes(context, attrs)
                when (qrResult) {
                    is BuffViewModel.QrParseResult.ScreenQrResult -> {
                        // A screen QR loads through loadScreen. A stream QR starts as
                        // second-screen and keeps the raw QR content.
                        initWithScreenId(qrResult.screenId, listener, qrContent)
                    }

                    is BuffViewModel.QrParseResult.StreamQrResult -> {
                        startStreamInternal(
                            qrResult.streamId, qrResult.externalId, true, qrContent, listener
                        )
                    }
                }
            } else {
                // A QR string that parses to nothing is reported the same way as one that throws.
                listener.onError(BuffError.InvalidQrError)
            }
        } catch (e: Exception) {
            listener.onError(BuffError.InvalidQrError)
        }
    }

    /**
     * Used by updateStream. The restart is always a main-screen start with no QR content.
     */
    internal fun updateStreamInternal(
        streamId: String? = null,
        streamExternalId: String? = null,
        listener: StreamResultListener = StreamResultListener.defaultOnStartStreamListener(),
    ) {
        // Cleanup runs now, and the stream is then started within the same message.
        cleanUpStreamScope()
        startStreamInternal(streamId, streamExternalId, false, null, listener)
    }


    /**
     * Same order as startStreamInternal: register observers, store the listener, then ask the view
     * model to load.
     */
    private fun initWithScreenId(
        screenId: String,
        streamResultListener: StreamResultListener,
        qrContent: String,
    ) {
        observeViewModel()

        this.streamResultListener = streamResultListener

        buffViewModel.loadScreen(screenId, qrContent)
    }


    private fun observeViewModel() {
        // The view must be attached to a tree that has a lifecycle owner, or the !! throws.
        val lifecycleOwner = findViewTreeLifecycleOwner()!!
        // Observers stay registered for the owner's lifetime, so each owner is observed once.
        if (observedLifecycleOwner === lifecycleOwner) return
        observedLifecycleOwner = lifecycleOwner
        buffViewModel.apply {
            // Success and error are both sent to the listener of the latest request; with no
            // listener the result is dropped.
            streamResult.observe(lifecycleOwner) { result ->
                when (result) {
                    is SimpleViewResult.Success -> streamResultListener?.onSuccess(result.data)
                    is SimpleViewResult.Error -> streamResultListener?.onError(result.error)
                }
            }

            // Each emission starts a full stream setup, with a fresh stream scope and a new decor
            // view.
            streamStartArgs.observe(lifecycleOwner) { args ->
                setupStreamWithId(
                    stream = args.stream,
                    isVod = args.isVod,
                    startTimeSeconds = args.startTimeStamp
                )
            }

            // Lets the view model end the current stream the same way detach does.
            cleanUpRequest.observe(lifecycleOwner) {
                cleanUpStreamScope()
            }
        }
    }


    /**
     * The flag is updated even without a decor view, so initComposeDecor's later show or hide
     * starts from the right state.
     */
    private fun setBuffsVisible(visible: Boolean) {
        buffsVisible = visible
        if (buffsVisible) {
            composeDecorView?.show()
        } else {
            composeDecorView?.hide()
        }
    }

    /**
     * The leaderboard part uses showContent and collapse rather than show and hide.
     */
    private fun setLeaderBoardVisible(visible: Boolean) {
        leaderBoardVisible = visible
        if (leaderBoardVisible) {
            composeDecorView?.showContent()
        } else {
            composeDecorView?.collapse()
        }
    }

    private fun setupStreamWithId(
        stream: StreamSummary,
        isVod: Boolean,
        startTimeSeconds: Long?,
    ) {
        // This must come first: it rebuilds scopeIO if cleanup cancelled it. Otherwise the launch
        // below would finish at once.
        initStreamScope(stream)

        val streamId: String = stream.id
        // The repository is resolved from the same stream-named scope that initStreamScope uses.
        val configRepository: ConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            getKoin()
                .getScope(streamId)
                .get(ConfigRepository::class, null, streamScopeParameters(streamId))
        }
        // Resolved lazily through this component's Koin on first use inside the coroutine.
        val resourcesRepository: ResourcesRepository by inject()
        val themesRepository: ThemesRepository =
            getKoin().scopeRegistry.rootScope.get(ThemesRepository::class, null, null)

        scopeIO.launch {
            // A failed config load becomes null, which gives the default theme and shows the
            // overlay.
            val streamConfig = configRepository.getStreamConfig().getOrNull()
            val theme: ThemeData = if (streamConfig == null) {
                ThemeData.default
            } else {
                streamConfig.config.theme?.let { themesRepository.getTheme(it) }
                    ?: ThemeData.default
            }

            // Second-screen streams always show the overlay. Otherwise the config flag may be
            // null, and null counts as show through the != false check below; for example, null
            // gives true and only false gives false.
            val renderBuffsUI = if (stream.isSecondScreen) {
                true
            } else {
                streamConfig?.config?.renderSportBuffUI
            }

            // Strings are fetched for the device locale, for example language "en" with country
            // "US", before the decor view is built.
            val language: String = Locale.getDefault().language
            val country: String = Locale.getDefault().country

            resourcesRepository.fetchStringFile(language, country)
            // View work moves to Main. The view model is told about the stream only after the
            // decor view exists.
            withContext(Dispatchers.Main) {
                initComposeDecor(
                    streamId = streamId,
                    isVod = isVod,
                    startTimeSeconds = startTimeSeconds,
                    screenId = stream.screenId,
                    isSecondScreen = stream.isSecondScreen,
                    qrContent = stream.qrContent,
                    theme = theme,
                    renderBuffsUI = renderBuffsUI != false,
                )

                buffViewModel.setupStream(stream.id)
            }

        }
    }

    /**
     * Returns false and changes nothing for a null config. Otherwise the data for the current
     * orientation is read. An UNSPECIFIED or null alignment keeps the current value, and a null
     * offset keeps the current offset. Example: a portrait config with votable horizontal
     * UNSPECIFIED and vertical TOP keeps LEFT and sets TOP.
     */
    internal fun getAttributes(position: PositionConfig?): Boolean {
        if (position == null)
            return false

        val positionConfigData = if (OrientationUtils.isPortrait(context.resources.configuration.orientation)) {
            position.portraitPositionConfigData
        } else {
            position.landscapePositionConfigData
        }

        val votablePositionConfig = positionConfigData?.votablePositionConfig
        val leaderboardPositionConfig = positionConfigData?.leaderboardPositionConfig

        votableHorizontalAlignment = votablePositionConfig?.horizontalAlignment
            ?.takeUnless { it == HorizontalAlignment.UNSPECIFIED }
            ?: votableHorizontalAlignment

        votableVerticalAlignment = votablePositionConfig?.verticalAlignment
            ?.takeUnless { it == VerticalAlignment.UNSPECIFIED }
            ?: votableVerticalAlignment

        leaderboardHorizontalAlignment = leaderboardPositionConfig?.horizontalAlignment
            ?.takeUnless { it == HorizontalAlignment.UNSPECIFIED }
            ?: leaderboardHorizontalAlignment

        leaderboardVerticalAlignment = leaderboardPositionConfig?.verticalAlignment
            ?.takeUnless { it == VerticalAlignment.UNSPECIFIED }
            ?: leaderboardVerticalAlignment


        leaderboardPositionConfig?.horizontalOffset?.let {
            leaderboardHorizontalOffset = it
        }

        leaderboardPositionConfig?.verticalOffset?.let {
            leaderboardVerticalOffset = it
        }

        votablePositionConfig?.horizontalOffset?.let {
            votableHorizontalOffset = it
        }

        votablePositionConfig?.verticalOffset?.let {
            votableVerticalOffset = it
        }

        // This is assigned even when the config has no data for the current orientation.
        isLeaderboardDraggable = position.isLeaderboardDraggable

        return true
    }


    /**
     * The view model is notified first, then stream work and the decor view are cleaned up, and
     * message handling stops before super runs.
     */
    override fun onDetachedFromWindow() {
        buffViewModel.onDetached()
        cleanUpStreamScope()
        messageJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        // This collects in its own job, which detach cancels, so processing messages needs the
        // view to be attached. Because of replay, a reattach reprocesses every earlier message.
        messageJob = CoroutineScope(Dispatchers.Main).launch {
            // Messages are handled one at a time on Main in the order they were emitted. Each
            // handler only calls into the view model, and the results come back through LiveData.
            messageQueue.collect { message ->
                when (message) {
                    is ViewMessage.StartStreamMessage -> {
                        startStreamInternal(
                            message.streamId,
                            message.streamExternalId,
                            false,
                            null,
                            message.listener
                        )
                    }

                    is ViewMessage.QrContentMessage -> {
                        startStreamWithQrContentInternal(
                            message.qrContent,
                            message.listener
                        )
                    }

                    is ViewMessage.UpdateStreamMessage -> {
                        updateStreamInternal(
                            message.streamId,
                            message.streamExternalId,
                            message.listener
                        )
                    }
                }
            }
        }
        // The collector is launched before super runs, so messages can be handled as soon as the
        // view is attached.
        super.onAttachedToWindow()
    }


    /**
     * Pushes all seven layout values at once. It is called after a decor view is created, on each
     * position config emission and on configuration changes.
     */
    internal fun updateAttributes(
        decorView: ComposeDecorView,
    ) {

        decorView.setBuffsHorizontalAlignment(votableHorizontalAlignment)
        decorView.setBuffsVerticalAlignment(votableVerticalAlignment)

        decorView.setContentHorizontalAlignment(leaderboardHorizontalAlignment)
        decorView.setContentVerticalAlignment(leaderboardVerticalAlignment)

        decorView.setBuffsOffset(votableHorizontalOffset, votableVerticalOffset)
        decorView.setContentOffset(leaderboardHorizontalOffset, leaderboardVerticalOffset)

        decorView.setLeaderboardIsDraggable(isLeaderboardDraggable)

    }

    /**
     * The stored position config is applied again because the orientation may have changed between
     * portrait and landscape. The menu is toggled whether or not a config has arrived.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)


        positionConfig?.let {
            getAttributes(it)
            composeDecorView?.let { decorView -> updateAttributes(decorView) }
        }

        composeDecorView?.toggleMenu()

    }

    /**
     Activity result callback; this view does not handle results.

     @param requestCode The integer request code originally supplied to startActivityForResult(),
     allowing you to identify who this result came from.

     @param resultCode The integer result code returned by the child activity through its setResult().

     @param data An Intent, which can return result data to the caller (various data can be attached to Intent "extras").
     */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // noop
    }

    /**
     * Builds a configuration context set to the default locale. The lifecycle owner is taken from
     * the unwrapped base, since the new context is not an activity.
     */
    class LifecycleContextWrapper(
        base: Context?,
    ) : ContextWrapper(
        base?.createConfigurationContext(Configuration().apply { setLocale(Locale.getDefault()) })
    ) {
        // Null when base is null or does not implement LifecycleOwner.
        val lifecycleOwner = base as? LifecycleOwner

    }
}
