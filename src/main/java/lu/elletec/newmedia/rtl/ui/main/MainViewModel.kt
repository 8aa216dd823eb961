package lu.elletec.newmedia.rtl.ui.main

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.launch
import lu.elletec.newmedia.rtl.models.radio.Livestream
import lu.elletec.newmedia.rtl.data.startup.Config
import lu.elletec.newmedia.rtl.data.startup.MenuData
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper
import repository.PlayingNowRepository
import repository.StartUpRepository

/**
 * The [ViewModel] of the main screen, which also forwards navigation to a [Navigator].
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    private val startUpRepository: StartUpRepository,
    private val radioRepository: PlayingNowRepository,
    private val storeHelper: PreferencesHelper,
    val consentHelper: ConsentHelper
) : ViewModel(), Navigator {

    /**
     * Held only between setNavigator and onCleared; while null, every navigate call does nothing.
     */
    private var navigator: Navigator? = null

    // Whether or not debug mode is activated.
    private val mutableDebugMode = MutableLiveData<Boolean>(false)
    val debugMode: LiveData<Boolean> = mutableDebugMode

    // The available radio livestreams.
    private val mutableLivestreams = MutableLiveData<List<Livestream>>()
    val livestreams: LiveData<List<Livestream>> = mutableLivestreams

    // Used internally to count tap count for debug mode.
    private var versionTapCount: Int = 0

    // Whether or not the splash screen is shown.
    private val mutableSplashVisible = MutableLiveData<Boolean>(true)
    val splashVisible: LiveData<Boolean> = mutableSplashVisible

    // The menu data loaded at startup.
    private val mutableMenuData = MutableLiveData<MenuData>()
    val menuData: LiveData<MenuData> = mutableMenuData

    // The startup controller uri loaded at startup.
    private val mutableStartupUri = MutableLiveData<Uri?>()
    val startupUri: LiveData<Uri?> = mutableStartupUri

    // Whether or not loading the startup data failed.
    private val mutableStartupError = MutableLiveData<Boolean?>(false)
    val startupError: LiveData<Boolean?> = mutableStartupError

    init {
        // Restores the stored debug flag before the first network loads start.
        mutableDebugMode.value = storeHelper.preferences.getBoolean(
            "store_manager.app_debug_mode", false
        )
        // Both loads run in parallel in viewModelScope; either one failing with IOException sets
        // startupError.
        updateLivestreams()
        updateConfig()
    }

    /**
     * Resets store's value for the loose focus and from background flags.
     */
    fun resetFocusState() {
        storeHelper.putBoolean("MainViewModel.from_background", false)
        storeHelper.putBoolean("MainViewModel.loose_focus", false)
    }

    /**
     * Disables debug mode and stores the new state.
     */
    fun disableDebugMode() {
        val value = false

        // Skips the write when the state is unchanged, so observers are not notified again.
        if (value == debugMode.value) return

        storeHelper.putBoolean("store_manager.app_debug_mode", value)
        mutableDebugMode.value = value
    }

    /**
     * Enables debug mode and stores the new state.
     */
    fun enableDebugMode() {
        val value = true

        // Skips the write when already enabled, so repeated taps past the fifth do not write the
        // preference again.
        if (value == debugMode.value) return

        storeHelper.putBoolean("store_manager.app_debug_mode", value)
        mutableDebugMode.value = value
    }

    /**
     * Call this to affirm to the system that user comes from a background state.
     */
    fun markFromBackground() {
        storeHelper.putBoolean("MainViewModel.from_background", true)
    }

    /**
     * Checks if the user has lost focus right before background.
     *
     * @return whether or not the user has lost focus just before background.
     */
    fun isLooseFocus(): Boolean = storeHelper.preferences
        .getBoolean("MainViewModel.loose_focus", false)


    /**
     * Hides the splash screen.
     */
    fun hideSplash() {
        mutableSplashVisible.value = false
    }

    /**
     * Determines if the app is in the background and the user intends to return to it.
     *
     * @return true if the app is returning from background false otherwise.
     */
    fun isReturningFromBackground(): Boolean {
        // Both flags live in preferences, so they persist across process restarts until
        // resetFocusState clears them.
        val fromBackground = storeHelper.preferences
            .getBoolean("MainViewModel.from_background", false)
        val looseFocus = storeHelper.preferences
            .getBoolean("MainViewModel.loose_focus", false)
        // Counts as a return only when the app went to background without losing focus first; if
        // both were marked, this is false.
        return fromBackground && !looseFocus
    }

    /**
     * Call this to affirm to the system that user has left focus of current activity.
     */
    fun markLooseFocus() {
        storeHelper.putBoolean("MainViewModel.loose_focus", true)
    }

    /**
     * Navigates to previous "page".
     */
    override fun navigateBack() = navigator?.navigateBack() ?: Unit

    /**
     * Navigates to the specified [uri].
     *
     * @param uri the [Uri] to navigate to.
     * @param shouldResetBackstack the flag to signal whether or not the backstack should be reset.
     */
    override fun navigateTo(uri: Uri, shouldResetBackstack: Boolean) =
        navigator?.navigateTo(uri, shouldResetBackstack) ?: Unit

    /**
     * Navigates to external [url] specified.
     *
     * @param url the external url as [String] to navigate to.
     */
    override fun navigateToExternalContent(url: String) =
        navigator?.navigateToExternalContent(url) ?: Unit

    /**
     * Navigates to feedback form.
     */
    override fun navigateToFeedback() = navigator?.navigateToFeedback() ?: Unit

    /**
     * Navigates to gallery detail page.
     *
     * @param gallery the [Gallery] to navigate to.
     * @param selectedImage the image selected to initialize the gallery on.
     */
    override fun navigateToGalleryDetail(gallery: Gallery, selectedImage: Int) =
        navigator?.navigateToGalleryDetail(gallery, selectedImage) ?: Unit

    /**
     * Navigates to gallery grid page.
     *
     * @param gallery the [Gallery] to navigate to.
     */
    override fun navigateToGalleryGrid(gallery: Gallery) =
        navigator?.navigateToGalleryGrid(gallery) ?: Unit

    /**
     * Navigates to home page.
     */
    override fun navigateToHome() = navigator?.navigateToHome() ?: Unit

    /**
     * Navigates to login page.
     */
    override fun navigateToLogin() = navigator?.navigateToLogin() ?: Unit

    /**
     * Navigates to media player.
     *
     * @param contentUrl the content url representing content for player.
     */
    override fun navigateToMediaPlayer(contentUrl: String) =
        navigator?.navigateToMediaPlayer(contentUrl) ?: Unit

    /**
     * Navigates to mobile reporter.
     */
    override fun navigateToMobileReporter() = navigator?.navigateToMobileReporter() ?: Unit

    /**
     * Navigates to settings page.
     */
    override fun navigateToSettings() = navigator?.navigateToSettings() ?: Unit

    /**
     * Sets the [Navigator] responsible for navigation actions.
     *
     * @param navigator the [Navigator] to use for all navigation actions.
     */
    fun setNavigator(navigator: Navigator?) {
        this.navigator = navigator
    }

    override fun onCleared() {
        // Drops the navigator so the cleared view model no longer holds it.
        this.navigator = null
    }

    /**
     * Shows the splash screen.
     */
    fun showSplash() {
        mutableSplashVisible.value = true
    }

    /**
     * Counts taps on the version; from the fifth tap on, enables debug mode and reloads the config.
     */
    fun onVersionTapped() {
        // The count is never reset, so every tap from the fifth on reloads the config.
        versionTapCount++
        if (versionTapCount >= 5) {
            enableDebugMode()
            updateConfig()
        }
    }

    /**
     * Loads startup data and copies config values into preferences, where other parts read them by
     * these keys.
     */
    fun updateConfig() {
        viewModelScope.launch {
            try {
                val startup = startUpRepository.api.getStartup()
                // Menu data is published before the config values are read, so it stays set even
                // if a later step fails.
                mutableMenuData.value = startup.menuData

                val config: Config = startup.config

                // Uri.parse is handed whatever findValue returns for "startup_controller".
                mutableStartupUri.value = Uri.parse(config.findValue("startup_controller"))
                storeHelper.putString(
                    "AdHelper.video_ad_url", config.findValue("ad_video_url")
                )
                storeHelper.putString(
                    "PrismWorker:store_url", config.findValue("analytics_url")
                )
                storeHelper.putString(
                    "PrismWorker:store_url_fallback", config.findValue("mwstaturl_fallback")
                )
                // Flags are true only for the exact value "1"; any other or missing value stores
                // false.
                storeHelper.putBoolean(
                    "AnalyticsHelper:store_disable_mw", "1" == config.findValue("disable_mw")
                )
                storeHelper.putString(
                    "GemiusWorker:analytics_id", config.findValue("mw_id")
                )
                storeHelper.putString(
                    "SourceDescriptionUtils:drm_license_acquisition_url",
                    config.findValue("drm_android_l_a_url")
                )
                storeHelper.putBoolean(
                    "AnalyticsHelper:store_disable_ua", "1" == config.findValue("disable_ua")
                )
                storeHelper.putString(
                    RADIO_LIVESTREAM_FALLBACK_CHANNEL,
                    config.findValue("radio_livestream_fallback_channel")
                )
                storeHelper.putString(
                    RADIO_LIVESTREAM_FALLBACK_CONTENT_ID,
                    config.findValue("radio_livestream_fallback_content_id")
                )
                storeHelper.putString(
                    RADIO_LIVESTREAM_FALLBACK_URL,
                    config.findValue("radio_livestream_fallback_url")
                )
                storeHelper.putString(
                    "store_url_eula",
                    config.findValue("login_terms")
                )
            } catch (e: IOException) {
                // Only ever set to true here; nothing in this class sets it back to false.
                mutableStartupError.value = true
            }
        }
    }

    fun updateLivestreams() {
        viewModelScope.launch {
            try {
                // On failure the previous list, or no value at all, is kept.
                mutableLivestreams.value = radioRepository.api.getRadioLivestreams()
            } catch (e: IOException) {
                mutableStartupError.value = true
            }
        }
    }

    /**
     * Public so other classes can read the cached radio fallback values with the same keys.
     */
    companion object {
        // The key used for [storeHelper] to cache fallback stream url.
        const val RADIO_LIVESTREAM_FALLBACK_URL = "radio_livestream_fallback_url"
        // The key used for [storeHelper] to cache fallback content id.
        const val RADIO_LIVESTREAM_FALLBACK_CONTENT_ID = "radio_livestream_fallback_content_id"
        // The key used for [storeHelper] to cache fallback livestream channel.
        const val RADIO_LIVESTREAM_FALLBACK_CHANNEL = "radio_livestream_fallback_channel"
    }
}
