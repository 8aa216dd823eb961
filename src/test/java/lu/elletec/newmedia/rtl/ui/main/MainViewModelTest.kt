package lu.elletec.newmedia.rtl.ui.main

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import config.AppConfig
import di.ApiDefaultRetrofitFactory
import di.ApiDefaultServiceFactory
import di.ApiStartupRetrofitFactory
import di.ApiStartupServiceFactory
import di.OkHttpClientFactory
import di.SharedPreferencesFactory
import di.StartupGsonFactory
import lu.elletec.newmedia.rtl.data.startup.deserializers.StartupDeserializer
import lu.elletec.newmedia.rtl.ui.menu.MenuViewModel
import lu.elletec.newmedia.rtl.utils.NoConnectionInterceptor
import lu.elletec.newmedia.rtl.utils.helpers.ConsentHelper
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import repository.PlayingNowRepository
import repository.StartUpRepository

/**
 * The start of the app: MainViewModel built the way DaggerApplicationMainComponent builds it, with
 * the content API served on its default base URL.
 */
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/startup" -> MockResponse().setBody(
                    """{"config": [{"param": "startup_controller", "value": "cinqminutes://settings"},
                                   {"param": "ad_video_url", "value": "https://ads.example/vast?"},
                                   {"param": "radio_livestream_fallback_url", "value": "https://radio.example/live.m3u8"}],
                        "menu": [{"id": 1, "parentId": 0, "celltype": "menufolder", "level": 0, "data": {"title": "News"}},
                                 {"id": 2, "parentId": 1, "celltype": "menuitem", "level": 1, "data": {"title": "Sport", "url": "cinqminutes://web"}},
                                 {"id": 3, "parentId": 0, "celltype": "banner", "level": 0, "data": {"title": "Ad"}}]}"""
                )
                "/radio/livestreams" -> MockResponse().setBody(
                    """[{"channel": "rtl", "content_id": "urn:radio:1", "url": "https://radio.example/1.m3u8", "name": "Radio 1"}]"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start(8480)
    }

    private fun setOnline() {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    private fun createViewModel(storeHelper: PreferencesHelper): MainViewModel {
        val client = OkHttpClientFactory.provideOkHttpClient(
            AppConfig(context, storeHelper), NoConnectionInterceptor(context)
        )
        val startupRetrofit = ApiStartupRetrofitFactory.provideApiStartupRetrofit(
            context, StartupGsonFactory.provideStartupGson(StartupDeserializer()), client
        )
        val apiRetrofit = ApiDefaultRetrofitFactory.provideApiDefaultRetrofit(context, client)
        return MainViewModel(
            StartUpRepository(ApiStartupServiceFactory.provideApiStartupService(startupRetrofit)),
            PlayingNowRepository(ApiDefaultServiceFactory.provideApiDefaultService(apiRetrofit)),
            storeHelper,
            ConsentHelper(context),
        )
    }

    /** Runs the main looper until the loads started in init have set the awaited value. */
    private fun <T> await(liveData: LiveData<T>, done: (T?) -> Boolean = { it != null }): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(liveData.value)) return liveData.value
            Thread.sleep(10)
        }
        return liveData.value
    }

    @Test
    fun startupConfigGivesMenuStartRouteAndStoredSettings() {
        startServer()
        setOnline()
        val storeHelper = PreferencesHelper(SharedPreferencesFactory.provideSharedPreferences(context))

        val viewModel = createViewModel(storeHelper)

        assertEquals("cinqminutes://settings", await(viewModel.startupUri).toString())
        assertEquals(listOf("Radio 1"), await(viewModel.livestreams)!!.map { it.name })
        assertEquals("https://ads.example/vast?", storeHelper.getString("AdHelper.video_ad_url"))
        assertEquals(
            "https://radio.example/live.m3u8",
            storeHelper.getString(MainViewModel.RADIO_LIVESTREAM_FALLBACK_URL)
        )
        assertEquals(false, viewModel.startupError.value)

        // The drawer shows the folders and items of the menu only.
        val menuViewModel = MenuViewModel()
        menuViewModel.loadMenuItems(viewModel.menuData.value!!)
        assertEquals(listOf("News", "Sport"), menuViewModel.menuItems.value!!.map { it.getTitle() })
    }

    @Test
    fun offlineStartFailsWithoutCallingTheServer() {
        startServer()
        val storeHelper = PreferencesHelper(SharedPreferencesFactory.provideSharedPreferences(context))

        val viewModel = createViewModel(storeHelper)

        assertEquals(true, await(viewModel.startupError) { it == true })
        assertEquals(0, server.requestCount)
        assertNull(viewModel.menuData.value)
    }

    @Test
    fun unreachableContentApiFailsTheStart() {
        setOnline()
        val storeHelper = PreferencesHelper(SharedPreferencesFactory.provideSharedPreferences(context))

        val viewModel = createViewModel(storeHelper)

        assertEquals(true, await(viewModel.startupError) { it == true })
        assertNull(viewModel.startupUri.value)
    }
}
