/*
 * Hosts the app's drawer menu, toolbar and fragment back stack, and turns URIs into screens: web
 * links open in a web view, app links go to the handlers registered on contentHelper, and some
 * schemes are offered to a companion app first. LiveData from the activity-scoped MainViewModel
 * drives the drawer content, the startup route, splash and debug state, the radio submenu and the
 * offline dialog. Radio playback goes through a MediaController that is connected in onStart and
 * released in onStop. Player events update radioIconRes and invalidate the options menu so
 * onPrepareOptionsMenu redraws the icon. A consent listener registered for the same onStart to
 * onStop span switches analytics and push notifications on or off.
 */
package lu.elletec.newmedia.rtl.ui.main

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceScreen
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.analytics.AnalyticsHelper
import lu.elletec.newmedia.rtl.databinding.ActivityMainBinding
import lu.elletec.newmedia.rtl.databinding.DialogCompanionAppBinding
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService
import lu.elletec.newmedia.rtl.models.radio.Livestream
import lu.elletec.newmedia.rtl.ui.base.BaseFragment
import lu.elletec.newmedia.rtl.ui.feedback.FragmentFeedback
import lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryDetail
import lu.elletec.newmedia.rtl.ui.gallery.FragmentGalleryGrid
import lu.elletec.newmedia.rtl.ui.gallery.Gallery
import lu.elletec.newmedia.rtl.ui.login.FragmentLogin
import lu.elletec.newmedia.rtl.ui.menu.FragmentMenu
import lu.elletec.newmedia.rtl.ui.mobilereporter.FragmentMobileReporter
import lu.elletec.newmedia.rtl.ui.settings.FragmentSettings
import lu.elletec.newmedia.rtl.ui.videoplayer.ActivityVideoPlayer
import lu.elletec.newmedia.rtl.ui.webview.FragmentWebView
import lu.elletec.newmedia.rtl.utils.helpers.AdHelper
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import lu.elletec.newmedia.rtl.utils.helpers.ContentHelper
import lu.elletec.newmedia.rtl.utils.helpers.FragmentNavigator
import lu.elletec.newmedia.rtl.utils.helpers.NotificationChannelHelper
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper
import lu.elletec.newmedia.rtl.utils.helpers.PushHelper
import util.ActivityHelper

/**
 * Acts as the Navigator that the view model is given in onCreate. It also pushes a new
 * FragmentSettings whenever a nested preference screen is opened.
 */
@AndroidEntryPoint
class ActivityMain : HiltActivityBase(),
    Navigator,
    PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    @Inject
    lateinit var consentHelper: ConsentHelper

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    @Inject
    lateinit var storeHelper: PreferencesHelper

    @Inject
    lateinit var pushHelper: PushHelper

    @Inject
    lateinit var notificationHelper: NotificationChannelHelper

    @Inject
    lateinit var contentHelper: ContentHelper

    @Inject
    lateinit var adHelper: AdHelper

    /**
     * Stays null until onCreate inflates the layout. Every access goes through getBinding, which
     * throws if it is used earlier.
     */
    private var binding: ActivityMainBinding? = null

    val mainViewModel: MainViewModel by viewModels()

    /**
     * Holds the drawable shown on the radio menu item. The player listener switches it to
     * ic_radio_off while playing, and onPrepareOptionsMenu applies it.
     */
    private var radioIconRes = R.drawable.ic_radio_on
    /**
     * Assigned only once the async build in connectMediaController completes. Until then play,
     * stop and toggle return without doing anything.
     */
    private lateinit var mediaController: MediaController
    /**
     * Assigned by every connectMediaController call and released in onStop, so each start/stop
     * cycle builds one new controller.
     */
    private lateinit var controllerFuture: ListenableFuture<MediaController>

    /**
     * Built once so showOfflineDialog can test isShowing and never stack a second copy.
     */
    private lateinit var offlineDialog: AlertDialog

    /**
     * The binding must be inflated first because the observer, toolbar and drawer setup below all
     * use getBinding. LiveData observers deliver only once the activity is started, so
     * offlineDialog, built later in this method, exists before startupError can fire.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding!!.rootLayout)

        notificationHelper.createChannel(
            getString(R.string.notification_channel_radio),
            "Radio Livestream",
            "Radio Livestream",
        )

        mainViewModel.setNavigator(this)
        mainViewModel.disableDebugMode()

        setupObservers()
        setupToolbar()
        setupDrawerShadow()
        registerLinkHandlers()
        buildOfflineDialog()

        if (ActivityHelper.isTablet(this)) {
            requestedOrientation = SCREEN_ORIENTATION_PORTRAIT
        }
        ConsentHelper.setupUi(this)

        // On a fresh launch the method ends here. Only when it is recreated with saved state is
        // the restored back stack cleared.
        savedInstanceState ?: return

        FragmentNavigator.clearBackStack(this)
    }

    private fun setupObservers() {
        mainViewModel.menuData.observe(this) { menu ->
            if (supportFragmentManager.isStateSaved) return@observe
            supportFragmentManager.beginTransaction()
                .replace(R.id.left_drawer, FragmentMenu.create(menu), "menu")
                .commit()
            // Runs the replace at once so the drawer content exists before anything looks it up.
            supportFragmentManager.executePendingTransactions()
        }

        mainViewModel.startupUri.observe(this) {
            // A null startup URI is ignored, so nothing is routed and no consent check runs.
            handleInitialRoute(it ?: return@observe)
        }

        mainViewModel.splashVisible.observe(this) {
            supportActionBar?.run { if (it) show() else hide() }
        }

        mainViewModel.debugMode.observe(this) {
            // Debug mode is shown by mirroring the logo horizontally (scaleX -1); leaving it
            // restores scaleX 1.
            if (it) {
                getBinding().logoImageView.scaleX = -1f
            } else {
                getBinding().logoImageView.scaleX = 1f
            }
        }

        mainViewModel.livestreams.observe(this) {
            // The radio submenu is built in onPrepareOptionsMenu, so a new livestream list only
            // shows after the menu is invalidated.
            invalidateOptionsMenu()
        }

        mainViewModel.startupError.observe(this) { error ->
            if (error == true) showOfflineDialog()
        }
    }

    companion object {
        private const val INTERNAL_MARKER = "intern"
    }

    /**
     * Routes the startup URI first, then the launching intent's data if it is present and not
     * empty, so a deep link lands on top of the start screen. Ad consent is requested last.
     * Neither route resets the back stack.
     */
    fun handleInitialRoute(initialRoute: Uri) {
        routeUri(initialRoute, false)

        if (intent?.data != null && intent?.data != Uri.EMPTY) {
            routeUri(intent.data!!, false)
        }

        requestAdsConsent()
    }

    /**
     * The callable shows the splash ad in splashView. It is passed together with the Adnuntius ads
     * vendor string resource.
     */
    private fun requestAdsConsent() = consentHelper.checkConsents(
        callable = {
            adHelper.showSplash(getBinding().splashView)
        },
        R.string.consent_vendor_adnuntius_ads,
    )

    /**
     * The companion-app check runs before anything else, and it returns early when it handles the
     * URI or shows its dialog. After that, http and https URIs (compared case-insensitively) open
     * a FragmentWebView tagged with the full URI string. Any other scheme, including a null one,
     * goes to contentHelper.dispatch and from there to the handlers in registerLinkHandlers.
     */
    fun routeUri(
        uri: Uri,
        resetBackstack: Boolean = false,
    ) {
        if (tryOpenCompanionApp(uri)) {
            return
        }

        if (resetBackstack) {
            FragmentNavigator.popToRoot(this)
        }

        if (uri.scheme.equals("http", true) || uri.scheme.equals("https", true)) {
            FragmentNavigator.addFragmentWithAnimation(
                this,
                FragmentWebView.createWithUrl(uri.toString()),
                uri.toString(),
            )
        } else {
            contentHelper.dispatch(uri)
        }
    }

    private fun setupToolbar() {
        // The home-as-up button shows ic_menu, and onOptionsItemSelected turns a tap on it into
        // opening the drawer rather than going up.
        setSupportActionBar(getBinding().toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_menu)
            setDisplayShowTitleEnabled(false)
        }

        getBinding().logoImageView.setOnClickListener { navigateToHome() }
        // A long press is always consumed, because handleBackFromSettings returns true.
        getBinding().logoImageView.setOnLongClickListener { handleBackFromSettings() }
    }

    private fun setupDrawerShadow() {
        getBinding().drawerLayout.setDrawerShadow(R.drawable.shadow, GravityCompat.START)
    }

    fun closeDrawer() {
        getBinding().drawerLayout.closeDrawer(GravityCompat.START)
    }

    fun isDrawerOpen(): Boolean = getBinding().drawerLayout.isDrawerOpen(GravityCompat.START)

    /**
     * invalidateOptionsMenu rebuilds the menu through onCreateOptionsMenu, which clears it, so the
     * stream items are added to a fresh submenu each time. The current radioIconRes is applied
     * after them.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        mainViewModel.livestreams.value?.let { populateRadioMenu(menu, it) }
        menu.findItem(R.id.menu_item_radio)?.icon = AppCompatResources.getDrawable(this, radioIconRes)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Does nothing if the menu has no radio item. The radio item must carry a submenu, or
     * subMenu!! throws. count ends equal to the list size, so the radio item is hidden exactly
     * when the list is empty.
     */
    fun populateRadioMenu(
        menu: Menu,
        livestreams: List<Livestream>,
    ) {
        val radioItem = menu.findItem(R.id.menu_item_radio) ?: return
        var count = 0
        radioItem.subMenu!!.let { sub ->
            livestreams.forEach { livestream ->
                val item = sub.add(livestream.name)
                // Each thumbnail is loaded asynchronously at 96x96 through a Glide request tied to
                // this activity. The item's icon is set only when the bitmap arrives.
                // onLoadCleared leaves the icon as it is.
                Glide.with(this)
                    .asBitmap()
                    .load(livestream.thumbnail)
                    .override(96, 96)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            item.icon = BitmapDrawable(resources, resource)
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                // Tapping the stream that is already playing stops it (see playLivestream);
                // tapping any other stream switches to it.
                item.setOnMenuItemClickListener {
                    playLivestream(livestream)
                    true
                }
                count++
            }
        }
        radioItem.isVisible = count > 0
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Clearing before inflating keeps repeated calls from duplicating items.
        menu.clear()
        menuInflater.inflate(R.menu.menu_default, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            getBinding().drawerLayout.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The splash timeout is reset and the config reloaded only while FragmentSettings is the
     * current fragment; otherwise nothing happens.
     */
    fun handleBackFromSettings(): Boolean {
        val current = FragmentNavigator.getCurrentFragment(this)
        if (current is FragmentSettings) {
            adHelper.resetSplashTimeout()
            mainViewModel.updateConfig()
        }
        return true
    }

    /**
     * Each register call returns contentHelper, which allows the chain. Handlers receive the
     * dispatched URI.
     */
    private fun registerLinkHandlers() {
        contentHelper
            .register("home", { navigateToHome() })
            .register("toggle-radio", { togglePlayback() })
            .register("toggle-radio/*", { uri ->
                when (uri.lastPathSegment ?: return@register) {
                    "on" -> playFallbackLivestream()
                    "off" -> stopPlayback()
                }
                invalidateOptionsMenu()
            })
            .register("photo/*", { uri ->
                val label = uri.getQueryParameter("label")
                uri.lastPathSegment?.let {
                    FragmentNavigator.addFragmentWithAnimation(
                        this,
                        FragmentGalleryDetail.createWithId(it, label),
                        uri.toString(),
                    )
                }
            })
            .register("media", { uri ->
                contentHelper.decodeUrl(uri)?.let { navigateToMediaPlayer(it) }
            })
            .register("login", { navigateToLogin() })
            .register("reporter", { uri ->
                FragmentNavigator.addFragmentWithAnimation(
                    this,
                    FragmentMobileReporter.newInstance(uri.lastPathSegment),
                    uri.toString(),
                )
            }, "reporter/*")
            .register("feedback", { navigateToFeedback() })
            .register("settings", { navigateToSettings() })
            .register("web", { uri ->
                FragmentNavigator.addFragmentWithAnimation(
                    this,
                    FragmentWebView.createWithUrl(contentHelper.decodeUrl(uri)),
                    uri.toString(),
                )
            }, INTERNAL_MARKER)
            .register("safari", { uri ->
                contentHelper.decodeUrl(uri)?.let { navigateToExternalContent(it) }
            })
    }

    override fun navigateTo(uri: Uri, shouldResetBackstack: Boolean) {
        // The drawer is closed first, so a navigation started from the menu does not leave it
        // covering the new screen.
        if (isDrawerOpen()) closeDrawer()
        routeUri(uri, shouldResetBackstack)
    }

    override fun navigateBack() {
        FragmentNavigator.popFragmentWithAnimation(this)
        // After the pop, the toolbar is refreshed so the menu is re-evaluated and the app bar
        // expanded for the revealed fragment.
        refreshToolbar()
    }

    override fun navigateToHome() {
        val current = FragmentNavigator.getCurrentFragment(this)
        // On the settings screen, a logo tap is counted as a version tap instead of leaving the
        // screen. Everywhere else it pops back to the root fragment.
        if (current is FragmentSettings) {
            mainViewModel.onVersionTapped()
        } else {
            FragmentNavigator.popToRoot(this)
            refreshToolbar()
        }
    }

    override fun navigateToMobileReporter() {
        FragmentNavigator.addFragmentWithAnimation(
            this,
            FragmentMobileReporter.newInstance(),
            "mobile_reporter",
        )
        closeDrawer()
    }

    override fun navigateToLogin() {
        FragmentNavigator.addFragmentWithAnimation(this, FragmentLogin(), "mobile_reporter")
        closeDrawer()
    }

    override fun navigateToSettings() {
        FragmentNavigator.addFragmentWithAnimation(this, FragmentSettings(), "settings")
        closeDrawer()
    }

    override fun navigateToFeedback() {
        FragmentNavigator.addFragmentWithAnimation(this, FragmentFeedback(), "feedback")
        closeDrawer()
    }

    override fun navigateToMediaPlayer(contentUrl: String) {
        // The ad tag URL is computed from the unmodified contentUrl, before the partner parameters
        // are stripped for playback. markLooseFocus runs before the player starts, so the onStop
        // that follows skips the background bookkeeping.
        val adTagUrl = adHelper.getVideoAdUrl(contentUrl)
        mainViewModel.markLooseFocus()
        startActivity(
            ActivityVideoPlayer.createIntent(this, adHelper.removePartnerParams(contentUrl), adTagUrl),
        )
        closeDrawer()
    }

    override fun navigateToGalleryGrid(gallery: Gallery) {
        // The current fragment is popped first, so the grid replaces it instead of stacking on
        // top. navigateToGalleryDetail follows the same pattern.
        FragmentNavigator.popFragmentWithAnimation(this)
        invalidateOptionsMenu()
        refreshToolbar()
        FragmentNavigator.addFragmentWithAnimation(this, FragmentGalleryGrid.newInstance(gallery), "gallery_grid")
        closeDrawer()
    }

    override fun navigateToGalleryDetail(gallery: Gallery, selectedImage: Int) {
        FragmentNavigator.popFragmentWithAnimation(this)
        invalidateOptionsMenu()
        refreshToolbar()
        FragmentNavigator.addFragmentWithAnimation(this, FragmentGalleryDetail.createWithGallery(gallery, selectedImage), "gallery_image")
        closeDrawer()
    }

    override fun navigateToExternalContent(url: String) {
        // Every occurrence of the app-scheme "safari/" prefix is removed, leaving only the wrapped
        // external URL to parse. A URL without the prefix is parsed unchanged.
        val externalUri = Uri.parse(url.replace(getString(R.string.app_scheme) + "://safari/", ""))
        startActivity(
            Intent(Intent.ACTION_VIEW)
                .setData(externalUri)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
        )
        closeDrawer()
    }

    fun refreshToolbar() {
        invalidateOptionsMenu()
        getBinding().appBarLayout.setExpanded(true)
    }

    override fun onPreferenceStartScreen(
        preferenceFragmentCompat: PreferenceFragmentCompat,
        preferenceScreen: PreferenceScreen,
    ): Boolean {
        // Setting ARG_PREFERENCE_ROOT makes the new FragmentSettings show only the chosen
        // sub-screen. Its key also serves as the back-stack tag. Returning true tells the
        // preference framework the screen change is handled here.
        val settingsFragment = FragmentSettings().apply {
            arguments = bundleOf(
                PreferenceFragmentCompat.ARG_PREFERENCE_ROOT to preferenceScreen.key,
            )
        }
        FragmentNavigator.addFragmentWithAnimation(this, settingsFragment, preferenceScreen.key)
        return true
    }

    private fun buildOfflineDialog() {
        offlineDialog = MaterialAlertDialogBuilder(this)
            .setMessage(R.string.dialog_offline)
            .setPositiveButton(R.string.dialog_close) { dialog, _ ->
                dialog?.cancel()
                finish()
            }
            .create()
    }

    private fun showOfflineDialog() {
        if (!offlineDialog.isShowing) offlineDialog.show()
    }

    /**
     * Builds the controller asynchronously against LivestreamPlayerService. The completion
     * listener runs on whatever thread completes the future. It attaches a player listener and
     * only then stores the controller in mediaController.
     */
    @androidx.annotation.OptIn(markerClass = [androidx.media3.common.util.UnstableApi::class])
    private fun connectMediaController() {
        val sessionToken = SessionToken(
            this,
            android.content.ComponentName(this, LivestreamPlayerService::class.java),
        )
        val future = MediaController.Builder(this, sessionToken).buildAsync()
        future.addListener(
            {
                val controller = controllerFuture.get()
                controller.addListener(object : Player.Listener {
                    // Every batch of player events recomputes the icon from isPlaying:
                    // ic_radio_off while playing and ic_radio_on otherwise. The menu is then
                    // invalidated to show it.
                    override fun onEvents(player: Player, events: Player.Events) {
                        super.onEvents(player, events)
                        radioIconRes = if (player.isPlaying) R.drawable.ic_radio_off else R.drawable.ic_radio_on
                        invalidateOptionsMenu()
                    }
                })
                mediaController = controller
            },
            MoreExecutors.directExecutor(),
        )
        controllerFuture = future
    }

    private fun releaseMediaController() {
        // Releases the connected controller, or cancels the build if it has not finished.
        MediaController.releaseFuture(controllerFuture)
    }

    /**
     * Acts as a toggle for one stream: if stream A is playing and A is requested, playback stops.
     * If B is requested instead, A's item is replaced and B starts. The media id is the contentId,
     * and the comparison handles a null current id.
     */
    fun playLivestream(livestream: Livestream) {
        if (!::mediaController.isInitialized) return
        if (mediaController.isPlaying) {
            val currentMediaId = mediaController.currentMediaItem?.mediaId
            if (currentMediaId.equals(livestream.contentId)) {
                stopPlayback()
                return
            }
        }

        val url = Uri.parse(livestream.url)

        // The Livestream travels in the metadata extras under this key, so the service side can
        // read it for analytics.
        val extras = bundleOf(
            "player_metadata_analytics_livestream" to livestream,
        )

        val mediaItem = MediaItem.Builder()
            .setMimeType("application/x-mpegURL")
            .setMediaId(livestream.contentId)
            .setUri(url)
            .setLiveConfiguration(MediaItem.LiveConfiguration.UNSET)
            .setMediaMetadata(MediaMetadata.Builder().setExtras(extras).build())
            .build()

        mediaController.setMediaItem(mediaItem)
        mediaController.prepare()
        mediaController.play()
    }

    /**
     * The items are cleared before stopping, so nothing is left to resume and isPlaying turns
     * false.
     */
    fun stopPlayback() {
        if (!::mediaController.isInitialized) return
        mediaController.clearMediaItems()
        mediaController.stop()
    }

    /**
     * When nothing is playing, this always starts the fallback stream from preferences, not the
     * last stream the user picked.
     */
    fun togglePlayback() {
        if (!::mediaController.isInitialized) return
        if (mediaController.isPlaying) {
            stopPlayback()
        } else {
            playFallbackLivestream()
        }
    }

    fun playFallbackLivestream() {
        // All three preference keys must be present: a missing value makes the !! throw a
        // NullPointerException.
        val livestream = Livestream(
            channel = storeHelper.getString("radio_livestream_fallback_channel")!!,
            contentId = storeHelper.getString("radio_livestream_fallback_content_id")!!,
            url = storeHelper.getString("radio_livestream_fallback_url")!!,
        )
        playLivestream(livestream)
    }

    /**
     * The four companion resource arrays are parallel and indexed by the scheme's position, so
     * they must keep the same order and length. The steps are: return false for a scheme that is
     * not listed; return false if the user declined before; stop if neither the app nor a store
     * listing resolves; launch directly if the user accepted before and the app is installed;
     * otherwise show the dialog and return true.
     */
    private fun tryOpenCompanionApp(uri: Uri): Boolean {
        val schemes = resources.getStringArray(R.array.app_companion_schemes).toList()
        if (!schemes.contains(uri.scheme)) return false

        val index = schemes.indexOf(uri.scheme)

        val storeKey = resources.getStringArray(R.array.app_companion_choice_store_key)[index]
        val marketUrl = resources.getStringArray(R.array.app_companion_market_urls)[index]
        val publicName = resources.getStringArray(R.array.app_companion_public_names)[index]

        // A stored false means an earlier decline. In that case the URI falls through to normal
        // routing without asking again.
        if (storeHelper.preferences.contains(storeKey) && !storeHelper.getBoolean(storeKey)) {
            return false
        }

        val intent = Intent(Intent.ACTION_MAIN)
            .setData(uri)
            .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val appInstalled = intent.resolveActivity(packageManager) != null

        val downloadIntent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(marketUrl))
            .setPackage("com.android.vending")
        val downloadAvailable = downloadIntent.resolveActivity(packageManager) != null

        val appVisible = (appInstalled || downloadAvailable)
        if (!appVisible) {
            return false
        }

        // An absent key reads as false here, so a first encounter always shows the dialog.
        val userConsented = storeHelper.preferences.getBoolean(storeKey, false)
        if (userConsented && appInstalled) {
            startActivity(intent)
            return true
        }

        // The dialog shows the "link" artwork when the app is installed and the "download" artwork
        // otherwise. getResourceId falls back to 0 for a missing entry, and each TypedArray is
        // recycled after its single read.
        val dialogImage = if (appInstalled) {
            val imagesArray =
                resources.obtainTypedArray(R.array.app_companion_link_drawables)
            val image = imagesArray.getResourceId(index, 0)
            imagesArray.recycle()
            image
        } else {
            val imagesArray = resources.obtainTypedArray(R.array.app_companion_download_drawables)
            val image = imagesArray.getResourceId(index, 0)
            imagesArray.recycle()
            image
        }

        val destinationIntent = if (appInstalled) intent else downloadIntent

        showCompanionDialog(
            publicName,
            dialogImage,
            {
                storeHelper.putBoolean(storeKey, true)
                startActivity(destinationIntent)
            },
            {
                storeHelper.putBoolean(storeKey, false)
                routeUri(uri)
            },
        )

        return true
    }

    fun showCompanionDialog(
        companionPublicName: String,
        @DrawableRes drawableId: Int,
        onAccept: View.OnClickListener,
        onDecline: View.OnClickListener,
    ) {
        // A full-screen translucent dialog that cannot be cancelled, so the user must press one of
        // the two buttons.
        val dialog = Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        val binding = DialogCompanionAppBinding.inflate(layoutInflater)

        binding.rootLayout.let {
            dialog.setContentView(it)
            dialog.setCancelable(false)
        }

        binding.messageImage.setImageResource(drawableId)
        binding.acceptButton.text = companionPublicName

        // The callback runs before dismiss, so it acts while the dialog is still showing.
        binding.acceptButton.setOnClickListener {
            onAccept.onClick(it)
            dialog.dismiss()
        }

        binding.declineButton.setOnClickListener {
            onDecline.onClick(it)
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Analytics tracking follows the Gemius consent. With OneSignal consent on Android 13 or
     * later, the runtime permission is requested first. In every other case, push is enabled or
     * disabled to match the OneSignal consent.
     */
    private fun onConsentChanged() {
        consentHelper.checkConsents(
            callable = {
                analyticsHelper.setTrackingEnabled(it[R.string.consent_vendor_gemius] == true)
                when {
                    Build.VERSION.SDK_INT >= TIRAMISU && it[R.string.consent_vendor_one_signal] == true -> requestNotificationPermission()
                    else -> pushHelper.setEnabled(it[R.string.consent_vendor_one_signal] == true)
                }
            },
            R.string.consent_vendor_one_signal,
            R.string.consent_vendor_gemius,
        )
    }

    @RequiresApi(TIRAMISU)
    private fun requestNotificationPermission() {
        // If notifications are already allowed, push is enabled straight away. Otherwise the
        // permission prompt's answer decides through notificationPermissionLauncher.
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) == PackageManager.PERMISSION_GRANTED -> {
                pushHelper.setEnabled(true)
            }

            else -> {
                notificationPermissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS,
                )
            }
        }
    }

    /**
     * The result launcher is registered in a property initializer, which runs at construction,
     * before the activity is started, as the activity result API requires.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted: Boolean ->
            pushHelper.setEnabled(isGranted)
        }

    /**
     * Kept in a field so onStop removes the same instance that onStart added.
     */
    private val consentListener = ConsentHelper.OnConsentChangedListener {
        onConsentChanged()
    }

    override fun onResume() {
        super.onResume()

        invalidateOptionsMenu()
    }

    /**
     * Pairs with onStop: the focus state is reset, a fresh controller is connected and the consent
     * listener is added here, then each is undone there.
     */
    override fun onStart() {
        super.onStart()

        mainViewModel.resetFocusState()
        connectMediaController()
        consentHelper.addConsentListener(consentListener)
    }

    override fun onStop() {
        super.onStop()

        // Background bookkeeping is skipped when navigateToMediaPlayer marked the stop as a
        // deliberate hand-off to the video player.
        if (!mainViewModel.isLooseFocus()) {
            mainViewModel.markFromBackground()
            adHelper.recordSplashTime()
        }
        consentHelper.removeConsentListener(consentListener)
        releaseMediaController()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded through FragmentNavigator so the fragments can receive them.
        FragmentNavigator.dispatchActivityResult(
            this,
            requestCode,
            resultCode,
            data,
        )
    }

    /**
     * Back is handled in this order: close an open drawer; let the current fragment consume it;
     * finish when only one back-stack entry remains; otherwise pop. For example, with a single
     * entry the activity finishes instead of showing an empty container.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (isDrawerOpen()) {
            closeDrawer()
            return
        }

        val current = FragmentNavigator.getCurrentFragment(this)
        if (current is BaseFragment.OnBackPressedListener && current.onBackPressed()) {
            return
        }

        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            FragmentNavigator.popFragmentWithAnimation(this)
            refreshToolbar()
        }
    }

    /**
     * Throws a NullPointerException if it is called before onCreate inflates the binding.
     */
    private fun getBinding() = binding!!
}
