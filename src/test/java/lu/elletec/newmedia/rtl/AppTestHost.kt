package lu.elletec.newmedia.rtl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import contentapi.ContentApiServer
import java.io.File
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part in the app's tests: what the device would give the app under Robolectric (a
 * validated network, the radio service bound) and the content-API stand-in on its default port.
 */
object AppTestHost {

    val app: ApplicationMain get() = ApplicationProvider.getApplicationContext()

    /** A validated Wi-Fi network, which NoConnectionInterceptor needs to let requests through. */
    fun goOnline() {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    /** Binds LivestreamPlayerService for ActivityMain's MediaController, as the system would. */
    fun bindRadioService(context: Context = app): LivestreamPlayerService {
        val service = Robolectric.setupService(LivestreamPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(context, LivestreamPlayerService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
        return service
    }

    /** The content-API stand-in on the port the app's base URLs name, serving its data folder. */
    fun startContentApi(): ContentApiServer =
        ContentApiServer.start(File(ContentApiServer.DEFAULT_DATA), ContentApiServer.DEFAULT_PORT)

    /** Lets the app's background requests answer and the main looper run what they posted. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
