/*
 * Hosts one WebView tab that loads a URL taken from the fragment arguments, or the last loaded URL
 * after re-creation, and wires in the injected client, a chrome client with image upload,
 * swipe-to-refresh and a share menu. The page calls back through the methods marked
 * @JavascriptInterface to set share data and a custom back URL, send analytics maps, read app
 * parameters and open app links. Tab visibility arrives through setUserVisibleHint, which pauses
 * or resumes the WebView, reloads after a login redirect and, on later visible callbacks, commits
 * web history and requests analytics. The binding exists only between onCreateView and
 * onDestroyView.
 */
package lu.elletec.newmedia.rtl.ui.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ShareCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import dagger.hilt.android.AndroidEntryPoint

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import extensions.isDebug
import extensions.isNoAppAvailable
import extensions.isTablet

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.databinding.FragmentWebviewBinding
import lu.elletec.newmedia.rtl.ui.base.BaseFragment
import lu.elletec.newmedia.rtl.ui.login.LoginHelper
import lu.elletec.newmedia.rtl.ui.main.MainViewModel
import lu.elletec.newmedia.rtl.utils.StringMapDeserializer
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper

/**
 * Implements OnBackPressedListener so the host can offer back presses here first; onBackPressed
 * returns true when the WebView consumed the press.
 */
@AndroidEntryPoint
class FragmentWebView : FragmentWebViewBase(), BaseFragment.OnBackPressedListener {

    //region Variables
    private val mainViewModel: MainViewModel by viewModels(ownerProducer = { requireActivity() })

    /**
     * Non-null only between onCreateView and onDestroyView; callers that may run outside that
     * window check this field rather than binding.
     */
    private var _binding: FragmentWebviewBinding? = null
    /**
     * Throws if read while _binding is null, for example from a page callback after the view was
     * destroyed.
     */
    private val binding: FragmentWebviewBinding get() = _binding!!

    /**
     * Parsed from the page's JSON in setShareData; while it is null onCreateMenu adds no share
     * item, and onDestroyView clears it.
     */
    private var shareData: ShareData? = null

    /**
     * Holds at most one pending WebView file request; it is answered with the picked Uri, or null,
     * and then set back to null.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * URL that a swipe refresh or a login reload loaded last; when a finished page matches it
     * ignoring case, the WebView history is cleared.
     */
    private var currentUrl: String? = null

    /**
     * Starts true so the first visible callback after the view exists neither commits history nor
     * requests analytics, since onViewCreated has just loaded the page.
     */
    private var skipVisibilityHandling = true
    /**
     * Scroll offset captured before a login reload; refreshWebView applies it once when the page
     * finishes and then resets it to 0.
     */
    private var scrollPosition = 0

    /**
     * Set by the page through setBackButton; while non-null, onBackPressed goes to this address
     * instead of using WebView history.
     */
    private var backUrl: String? = null

    /**
     * Assigned in onCreate from the arguments, replaced by the saved URL when one exists, and
     * loaded in onViewCreated.
     */
    private lateinit var url: String
    //endregion

    //region Injection
    @Inject
    lateinit var loginHelper: LoginHelper

    /**
     * Used here only to report the network operator name in getAppParams.
     */
    @Inject
    lateinit var telephonyManager: TelephonyManager

    /**
     * Shared with this fragment through setNavigator and the page-finished listener; its
     * loginRedirect flag is read when the tab becomes visible.
     */
    @Inject
    lateinit var webViewClient: AppWebViewClient
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Resolve the initial URL (including debug host replacement, if needed).
        url = resolveInitialUrl()

        // Write the cookies to persistent storage.
        CookieManager.getInstance().flush()

        // Set the analytics screen name based on the initial URL.
        val screenName = try {
            "webview/${URLEncoder.encode(url, "UTF-8")}"
        } catch (uee: UnsupportedEncodingException) {
            "webview"
        }
        this.screenName = screenName

        // Restore the previously loaded URL if the fragment is being re-created.
        savedInstanceState?.also { state ->
            state.getString(ARG_STATE_URL)?.takeIf { it.isNotBlank() }?.also {
                // A saved URL replaces the argument URL only when it is non-blank; a null or blank
                // saved value leaves the argument URL in place.
                url = state.getString(ARG_STATE_URL)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentWebviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The client, bridges and chrome client are all set up before loadUrl, so the first page load
     * already has them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Register the options menu.
        setupMenuProvider()

        // Sync the WebView User-Agent with the analytics library.
        analyticsHelper.syncUserAgent(binding.webview)

        // Attach the login JavaScript bridge to the WebView.
        loginHelper.attachWebBridge(binding.webview)

        // Connect the fragment to the WebViewClient.
        webViewClient.setNavigator(this)
        // Runs for every finished load, including the intermediate about:blank loads used for
        // refresh.
        webViewClient.setOnPageFinishedListener(object : OnPageFinishedListener {
            override fun onPageFinished(url: String?) {
                // Check if we need to clear the history.
                if (url.equals(currentUrl, true)) {
                    // String?.equals with ignoreCase also counts two nulls as a match, so a null
                    // finished URL clears history while currentUrl is still unset.
                    binding.webview.clearHistory()
                }

                // Inject the consent script into the loaded page.
                ConsentHelper.injectConsentScriptWhenReady(binding.webview)

                // Refresh the WebView layout and scroll position.
                refreshWebView()

                // Set loading views to invisible.
                binding.progressIndicator.isGone = true
                // Stops the spinner started by a swipe refresh; the progress indicator was shown
                // by the initial load.
                binding.refreshLayout.isRefreshing = false
            }
        })

        // Add interface for external javascript calls.
        getString(R.string.javascript_interface).also {
            // Only methods of this fragment annotated with @JavascriptInterface become callable
            // from the page, under the name read from resources.
            binding.webview.addJavascriptInterface(this, it)
        }

        binding.webview.webViewClient = webViewClient

        // Create the WebChromeClient for both file chooser and regular activity.
        binding.webview.webChromeClient = ExtendedWebChromeClient(
            requireActivity(),
            binding.webview,
            mainViewModel,
            fileUploadCallback
        )

        // Set focus for webview so it can accept input.
        binding.webview.requestFocus()

        // Load the website when the view has been created.
        binding.webview.loadUrl(url)

        // Show the loading view.
        binding.progressIndicator.isVisible = true
    }

    override fun onStart() {
        super.onStart()

        // Reload this tab's WebView if the app returned from the background while the
        // user was viewing this tab.
        if (userVisibleHint && mainViewModel.isReturningFromBackground()) {
            // Reloads only while this tab is the visible one, as reported by the deprecated
            // userVisibleHint.
            binding.webview.reload()
        }
    }

    override fun onResume() {
        // The refresh listener is set again on each resume; setting it replaces any listener set
        // before.
        super.onResume()

        // Allow swipe to refresh.
        binding.refreshLayout.setOnRefreshListener(refreshListener)
    }

    /**
     * Stores only the current URL; _binding is read null-safely because state can be saved after
     * the view is gone, and a null then makes onCreate keep the argument URL.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Save current url, history is handled by the webview.
        savedInstanceState.putString(ARG_STATE_URL, _binding?.webview?.url)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clear the share data and invalidate the host Activity's options menu so
        // the share icon is removed.
        shareData = null
        // Invalidating the menu makes onCreateMenu run again while shareData is null, so this
        // tab's share item is removed.
        activity?.invalidateOptionsMenu()

        // Detach the JavaScript bridge.
        loginHelper.detachWebBridge(binding.webview)

        // Clean-up the WebView.
        binding.webview.onDestroy()
        // Set to null last, because the bridge detach and WebView cleanup above still read the
        // binding.
        _binding = null
    }
    //endregion

    //region Callback methods
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The host can call this before the view exists, so every view access below waits for the
        // _binding check.
        super.setUserVisibleHint(isVisibleToUser)

        // Without a view there is nothing to pause or resume; onViewCreated will load the page
        // when the view is created.
        if (_binding == null) {
            // The view is not created yet; the WebView loads the page at creation.
            if (isVisibleToUser) skipVisibilityHandling = false
            return
        }

        if (!isVisibleToUser) {
            // Tab is hidden: pause the WebView while it is off-screen.
            binding.webview.onPause()
            // Returning early means a hidden tab never reloads, commits history or requests
            // analytics.
            return
        }

        // Tab is now visible: resume the WebView.
        binding.webview.onResume()

        // The flag is read here but not reset, so each later visible callback repeats the reload
        // while the client keeps it true.
        if (webViewClient.loginRedirect) {
            // Reload the current page after a login redirect.
            binding.webview.url!!.also {
                // Saved so refreshWebView can scroll back to it once the reloaded page finishes.
                scrollPosition = binding.webview.scrollY

                // Load the blank view first to refresh the layout.
                binding.webview.loadUrl("about:blank")
                // Loading about:blank first forces a full reload and relayout; currentUrl is set
                // so the finished reload clears the history, including the blank entry.
                binding.webview.loadUrl(it)

                // Set current URL.
                currentUrl = it
            }
        }

        // Otherwise loads a javascript: URL that calls the page's global backCommit(), then asks
        // the page for analytics parameters.
        if (skipVisibilityHandling) {
            // Skip the initial visibility callback (the WebView is already loaded at creation).
            skipVisibilityHandling = false
        } else {
            // Commit the history in the web app.
            binding.webview.loadUrl("javascript: backCommit()")

            // Request a screen analytics update from the web app.
            requestAnalytics()
        }
    }
    //endregion

    //region Lifecycle callbacks
    /** Wires the options menu via [androidx.core.view.MenuHost] for the view lifecycle. */
    private fun setupMenuProvider() {
        // Bound to viewLifecycleOwner at STARTED, so the provider is removed automatically when
        // the view is destroyed.
        activity?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // Tabs share the Activity menu, so only the visible tab that holds share data
                // replaces its items.
                if (!userVisibleHint || shareData == null) return
                // Replace the items added by other fragments with this fragment's options.
                menu.clear()
                menuInflater.inflate(R.menu.menu_webview, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Consume the event only when this fragment is the visible tab and the item is ours.
                if (!userVisibleHint) return false
                // Returning false for other items lets other providers handle them.
                return if (menuItem.itemId == R.id.menu_share) {
                    val shareIntent = ShareCompat.IntentBuilder(requireActivity()).apply {
                        setChooserTitle("Share via")
                        setType("text/plain")
                        setText("${shareData!!.title} ${shareData!!.shareUrl}")
                    }.createChooserIntent()
                    startActivity(shareIntent)
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner, Lifecycle.State.STARTED)
    }
    //endregion

    //region Methods
    private fun refreshWebView() {
        // Use the View#invalidate() and View#requestLayout() methods to refresh the WebView.
        binding.webview.invalidate()
        // invalidate schedules a redraw and requestLayout a new measure and layout pass.
        binding.webview.requestLayout()

        // Apply the stored scroll position if necessary.
        if (scrollPosition > 0) {
            // Applied only once the page has finished, when its content height can hold the
            // offset.
            binding.webview.scrollTo(0, scrollPosition)
            // Reset so later page loads do not jump to an old offset.
            scrollPosition = 0
        }
    }

    override fun onBackPressed(): Boolean {
        // If a custom back URL has been set, go to this address.
        return if (backUrl != null) {
            // A custom back URL takes priority over the WebView history every time back is
            // pressed.
            navigateToUri(Uri.parse(backUrl))
            refreshWebView()

            true
        }
        // Otherwise, if a back history is available, return to the previous page.
        else if (binding.webview.canGoBack()) {
            // Goes back through history, which may already have been cleared by a matching
            // onPageFinished.
            binding.webview.goBack()
            refreshWebView()

            true
        }
        // The content is not modified, allow Activity to handle the back pressed event.
        else {
            // Returning false tells the host Activity to handle the back press itself.
            false
        }
    }
    //endregion

    //region Listeners
    // Refresh listener for the swipe to refresh layout.
    private val refreshListener = SwipeRefreshLayout.OnRefreshListener {
        // Reset the web view to update the url.
        binding.webview.url?.also {
            // Load the blank view first to refresh the layout.
            binding.webview.loadUrl("about:blank")
            // Does nothing when the WebView has no URL yet.
            binding.webview.loadUrl(it)

            // Set current URL.
            currentUrl = it
        }
    }

    /** File chooser launcher for file upload. */
    private val fileChooserLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        // Parse the activity result data.
        val intent = activityResult.data

        // If the result is canceled, return null.
        // If a result is returned, parse the Uri and return it in a single list.
        val result = if (intent != null && activityResult.resultCode == Activity.RESULT_OK) {
            // Wraps the picked Uri in a one-element array; a cancel or a missing intent gives
            // null.
            arrayOf(Uri.parse(intent.dataString))
        } else {
            null
        }

        fileCallback?.also {
            it.onReceiveValue(result)
            // The callback is dropped after its answer, so no later result can reach it again.
            fileCallback = null
        }
    }

    /** File upload callback from the WebChromeClient. */
    private val fileUploadCallback = object : ExtendedWebChromeClient.FileUploadCallback {
        // Returns true only when the chooser was launched, and false when no activity can handle
        // it.
        override fun callback(callback: ValueCallback<Array<Uri>>?): Boolean {
            // If there is an already active callback: cancel it and continue with the current one.
            fileCallback?.also {
                // Cancel the existing callback.
                it.onReceiveValue(null)
                // Answers the older request with null so the page's earlier file input is
                // cancelled and not left waiting.
                fileCallback = null
            }

            // Set the current callback.
            fileCallback = callback

            // Create an image file picking intent.
            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
            // Limits the picker to images; CATEGORY_OPENABLE asks only for content that can be
            // opened as a stream.
            contentSelectionIntent.type = "image/*"

            // Create a chooser intent to select the source to get image from.
            val chooserIntent = Intent(Intent.ACTION_CHOOSER)

            // Set the initial intent to be the select pic intent
            chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent)
            // The chooser wraps the content intent so the user picks which app supplies the image.
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser")

            // Launch the chooser activity and return the result.
            return try {
                fileChooserLauncher.launch(chooserIntent)
                true
            } catch (exception: ActivityNotFoundException) {
                // When nothing can handle the chooser, the stored callback is dropped and false
                // goes back to the chrome client.
                fileCallback = null
                false
            }
        }
    }
    //endregion

    //region Dialogs
    private fun postAppLinkDialog(
        browserIntent: Intent,
        marketIntent: Intent,
    ) {
        // Launch app link dialog.
        MaterialAlertDialogBuilder(requireActivity(), 0)
            .setMessage(R.string.dialog_app_link_text)
            .setNeutralButton(R.string.dialog_app_link_browser) { dialog, _ ->
                requireContext().startActivity(browserIntent)
                // The browser intent was checked as resolvable before this dialog was posted.
                dialog.dismiss()
            }
            .setPositiveButton(R.string.dialog_app_link_store) { dialog, _ ->
                requireContext().startActivity(marketIntent)
                // The store intent is restricted to the package set in openAppUrl.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.dialog_app_link_cancel) { di, _ -> di.cancel() }
            .show()
    }
    //endregion

    //region JavaScript API Callbacks
    /**
     * Track screen parameters given as a json map.
     */
    @JavascriptInterface
    fun callAnalytics(params: String) {
        // Blank input tracks nothing; StringMapDeserializer is registered for Map so the JSON
        // parses into a string-to-string map.
        if (params.isNotBlank()) {
            // Parse the json to a string,string map.
            val map = GsonBuilder()
                .registerTypeAdapter(Map::class.java, StringMapDeserializer())
                .create()
                .fromJson(params, Map::class.java) as Map<String, String>

            // Track screen.
            analyticsHelper.trackScreenParameters(map)
        }
    }

    /**
     * Track an event with a json payload.
     */
    @JavascriptInterface
    fun callAnalytics(event: String, params: String) {
        // The event is tracked only when params is non-blank; the event name is passed through
        // unchanged.
        if (params.isNotBlank()) {
            // Parse the json to a string,string map.
            val map = GsonBuilder()
                .registerTypeAdapter(Map::class.java, StringMapDeserializer())
                .create()
                .fromJson(params, Map::class.java) as Map<String, String>

            // Track event.
            analyticsHelper.trackEvent(event, map)
        }
    }

    /**
     * Call analytics by evaluating the web app's global function.
     */
    private fun requestAnalytics() {
        // evaluateJavascript hands back a JSON-encoded result, so a null return arrives as the
        // string "null" and is skipped.
        binding.webview.evaluateJavascript("callMobileAnalytics();") { result ->
            if (!result.isNullOrBlank() && result != "null") {
                // Parse the json to a string,string map.
                val map = Gson().fromJson(result, Map::class.java) as Map<String, String>

                // Track screen parameters.
                analyticsHelper.trackScreenParameters(map)
            }
        }
    }

    /**
     * Builds a flat JSON object such as {"isApp":"true","dev":"t",...}; "dev" is "t" on tablets
     * and "s" otherwise.
     */
    @JavascriptInterface
    fun getAppParams(): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty("isApp", "true")
        jsonObject.addProperty("debug", requireContext().isDebug())
        jsonObject.addProperty("mo", telephonyManager.networkOperatorName)
        jsonObject.addProperty("dev", if (requireContext().isTablet()) "t" else "s")
        jsonObject.addProperty("appScheme", getString(R.string.app_scheme))
        jsonObject.addProperty("appId", "lu.elletec.newmedia.cinqminutes")
        jsonObject.addProperty("appVer", "2.0.9")
        jsonObject.addProperty("appCode", 69)
        jsonObject.addProperty("appInstallerId", "Google")

        try {
            // Settings.System.getFloat throws when the setting is absent; the catch then reports a
            // font scale of 1.0.
            val fontScale = Settings.System.getFloat(requireContext().contentResolver, Settings.System.FONT_SCALE)
            jsonObject.addProperty("fontScale", fontScale)
        }
        catch (ex: Exception) {
            jsonObject.addProperty("fontScale", 1.0)
        }

        jsonObject.toString()

        // Serialized anew on each call, so values such as the network operator name reflect the
        // current state.
        return jsonObject.toString()
    }

    @JavascriptInterface
    fun setBackButton(url: String) {
        // Once set, onBackPressed navigates to this URL on every back press.
        backUrl = url
    }

    /**
     * Malformed JSON makes Gson throw inside this bridge call, and shareData keeps its old value.
     */
    @JavascriptInterface
    fun setShareData(data: String) {
        // Store share data from the web app.
        shareData = Gson().fromJson(data, ShareData::class.java)
        // Ask the host Activity to rebuild its options menu so this tab's entries
        // appear (if userVisibleHint is already true) or stay hidden (if not visible).
        activity?.invalidateOptionsMenu()
    }

    @JavascriptInterface
    fun openAppUrl(deepLink: String, webLink: String, storeLink: String) {
        // Does nothing when the fragment is detached and has no context.
        context?.also { context ->
            // Create a deep link intent.
            val intent = Intent(Intent.ACTION_VIEW)
                .setData(deepLink.toUri())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // Use the app if the app is installed.
            if (intent.resolveActivity(context.packageManager) != null) {
                // The deep link opens the installed app; FLAG_ACTIVITY_NEW_TASK starts it in its
                // own task.
                context.startActivity(intent)
            }
            // Otherwise open the web url, or prompt Google Play on error.
            else {
                // Create a market intent.
                val marketIntent = Intent(Intent.ACTION_VIEW)
                    .setData(storeLink.toUri())
                    .setPackage("com.android.vending")
                // setPackage limits resolution to that store package, so this is false when that
                // app is absent.
                val marketResolvable = marketIntent.resolveActivity(context.packageManager) != null

                // Create a browser intent for the web link.
                val browserIntent = Intent(Intent.ACTION_VIEW)
                    .setData(webLink.toUri())
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val browserResolvable = browserIntent.resolveActivity(context.packageManager) != null

                // Both resolvable shows the dialog, only the browser opens the web link, only the
                // store opens the store link, and neither runs isNoAppAvailable.
                when {
                    // Launch the app link dialog.
                    marketResolvable && browserResolvable -> {
                        // Bridge methods run off the main thread, so the dialog is posted to the
                        // main looper.
                        Handler(Looper.getMainLooper()).post {
                            postAppLinkDialog(browserIntent, marketIntent)
                        }
                    }
                    // Open the browser.
                    browserResolvable -> {
                        context.startActivity(browserIntent)
                    }
                    // Open store.
                    marketResolvable -> {
                        context.startActivity(marketIntent)
                    }
                    // No app can handle the link.
                    else -> {
                        this@FragmentWebView.context.isNoAppAvailable()
                    }
                }
            }
        }
    }

    //endregion

    companion object {
        //region Static
        const val ARG_URL = "FragmentWebView.url"
        /**
         * Distinct from ARG_URL so a saved URL never overwrites the argument.
         */
        private const val ARG_STATE_URL = "FragmentWebView.state_url"

        /**
         * Creates a new instance that loads the given URL.
         */
        @JvmStatic
        fun createWithUrl(url: String?): FragmentWebView {
            val fragment = FragmentWebView()
            // A null url is stored as-is, but resolveInitialUrl requires a non-null value and
            // throws otherwise.
            fragment.arguments = bundleOf(ARG_URL to url)
            return fragment
        }
        //endregion
    }

    //region Helpers
    /**
     * Resolves the URL to load on first launch from the fragment arguments.
     *
     * When [isDebug] is true the URL pattern is swapped for the staging replacement
     * via [applyUrlPattern]. Fully-qualified URLs are then passed through
     * [ConsentHelper.withNoticeDisabled].
     */
    private fun resolveInitialUrl(): String {
        // Uses the arguments set by createWithUrl; throws when they or the URL are missing.
        val argUrl = requireArguments().getString(ARG_URL)!!
        // Only process fully-qualified URLs.
        return (if (argUrl.startsWith("http")) {
            ConsentHelper.withNoticeDisabled(
                url = if (requireContext().isDebug()) applyUrlPattern(argUrl) else argUrl
            )
        } else {
            argUrl
        })
    }

    private fun applyUrlPattern(url: String): String {
        // Every match of the resource regex in the URL is replaced with the staging replacement
        // string.
        val pattern = getString(R.string.url_pattern).toRegex()
        val replacement = getString(R.string.url_staging_replacement)
        return pattern.replace(url, replacement)
    }
    //endregion
}
