/*
 * Shared helpers that prepare the Robolectric process the way a device would before the app's
 * activities run. They provide a validated Wi-Fi network, a bound LivestreamPlayerService, a
 * running content-API server and a fresh WorkManager. Tests call goOnline and bindRadioService
 * before building ActivityMain, either directly or through the OnlineApp rule. After each action
 * they call settle so background replies get posted and run on the main looper. texts and
 * workSpecs read results back from the view tree and from WorkManager's database. radioService is
 * the one piece of state kept across tests in the same process.
 */
package lu.elletec.newmedia.rtl

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import contentapi.ContentApiServer
import java.io.File
import lu.elletec.newmedia.rtl.livestreamPlayer.LivestreamPlayerService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part in the app's tests: what the device would give the app under Robolectric (a
 * validated network, the radio service bound) and the content-API stand-in on its default port.
 */
object AppTestHost {

    /**
     * The generic getter casts to ApplicationMain, so this fails if the manifest names another
     * application class.
     */
    val app: ApplicationMain get() = ApplicationProvider.getApplicationContext()

    /** A validated Wi-Fi network, which NoConnectionInterceptor needs to let requests through. */
    fun goOnline() {
        val connectivityManager = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities are set on the currently active network, replacing what it reported,
        // rather than adding a second network.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.activeNetwork, capabilities)
    }

    /**
     * The service bound last, kept so the next call can release its session; null before the first
     * call in the process.
     */
    private var radioService: LivestreamPlayerService? = null

    /**
     * Binds LivestreamPlayerService for ActivityMain's MediaController, as the system would. The
     * session of an earlier test's service is released first: media3 keeps session ids per process.
     */
    fun bindRadioService(context: Context = app): LivestreamPlayerService {
        // The controller info exists only to ask the old service for its session; if there is no
        // old service or it returns no session, nothing is released.
        radioService?.onGetSession(ControllerInfo.createTestOnlyControllerInfo(app.packageName, 0, 0, 0, 0, false, Bundle.EMPTY))
            ?.release()
        // setupService creates a new service instance on every call, so each test gets its own
        // session.
        val service = Robolectric.setupService(LivestreamPlayerService::class.java)
        radioService = service
        // Registers the binder so that a bindService for this component name receives this
        // service's binder; the context only supplies the package of the component name.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(context, LivestreamPlayerService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        )
        return service
    }

    /** The content-API stand-in on the port the app's base URLs name, serving its data folder. */
    fun startContentApi(): ContentApiServer =
        ContentApiServer.start(File(ContentApiServer.DEFAULT_DATA), ContentApiServer.DEFAULT_PORT)

    /** For each test: online, the radio service bound and the content-API stand-in ([api]) running. */
    class OnlineApp : ExternalResource() {
        lateinit var api: ContentApiServer
        private lateinit var radio: LivestreamPlayerService

        override fun before() {
            goOnline()
            radio = bindRadioService()
            api = startContentApi()
        }

        override fun after() {
            // The service is destroyed before the server is stopped; the network capabilities set
            // in before are left as they are.
            radio.onDestroy()
            api.stop()
        }
    }

    /** Lets the app's background requests answer and the main looper run what they posted. */
    fun settle(rounds: Int = 20) = repeat(rounds) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The texts of the shown TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // An invisible or gone view hides its whole subtree, even children that are themselves
        // visible.
        view.visibility != View.VISIBLE -> emptyList()
        // Null and blank texts are dropped, so an empty label adds nothing to the list.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A new process's WorkManager, configured as ApplicationMain configures it (its Hilt worker
     * factory), on an in-memory database: the one the process kept from an earlier test is left.
     */
    fun freshWorkManager(): WorkManagerImpl {
        // Uses the app's own configuration so workers are built by the same factory the app uses.
        val configuration = app.workManagerConfiguration
        val workManager = WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true)
        // setDelegate makes getInstance return this instance, both for the app's later enqueues
        // and for workSpecs; it must run before the app enqueues anything.
        WorkManagerImpl.setDelegate(workManager)
        return workManager
    }

    /** The work enqueued for [worker], as WorkManager's database holds it (input, state). */
    fun workSpecs(worker: Class<*>): List<WorkSpec> {
        val workSpecs = WorkManagerImpl.getInstance(app).workDatabase.workSpecDao()
        // Ids whose spec is gone by the second read are skipped; the filter compares the exact
        // class name, so work of other workers is left out.
        return workSpecs.getAllWorkSpecIds().mapNotNull { workSpecs.getWorkSpec(it) }
            .filter { it.workerClassName == worker.name }
    }
}
