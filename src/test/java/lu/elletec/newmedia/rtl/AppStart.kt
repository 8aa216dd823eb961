/*
 * Launches the app's main activity under Robolectric with native graphics, optionally on a link
 * taken from the url system property, and reports what ends up on screen. The content-API server
 * and the engagement backend start first and are stopped in the finally block whatever happens.
 * After ActivityMain settles, if it started another activity of the same package, that activity is
 * built and becomes the screen that is reported. The output is the activity and fragment class
 * names, the web view addresses and the visible texts, including those of a showing dialog. It
 * also writes a PNG of the decor view with the dialog drawn centred over it.
 */
package lu.elletec.newmedia.rtl

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import java.io.File
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import valtanexbackend.ValtanexBackendServer

/**
 * Starts the app as a user does: Robolectric creates ApplicationMain from the manifest, then
 * ActivityMain is launched (with the link given as -Durl=<uri> as its data, as a push notification
 * or a link would) against the content-API and engagement backend stand-ins; where the link starts
 * another activity of the app, that one is launched as the system would. Prints the screen shown
 * (and a web page's address), its texts, and writes a screenshot to target/app-start.png. Not a
 * test: run it with `mvn -B -Dkotlin.compiler.daemon=false test -Dtest=AppStart [-Durl=cinqminutes://settings]`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val contentApi = AppTestHost.startContentApi()
        val engagementBackend = ValtanexBackendServer.start(File(ValtanexBackendServer.DEFAULT_DATA), ValtanexBackendServer.DEFAULT_PORT)
        try {
            AppTestHost.goOnline()
            AppTestHost.bindRadioService()
            val intent = Intent(AppTestHost.app, ActivityMain::class.java)
            // Without -Durl the intent has no action or data, so ActivityMain starts as from the
            // launcher; with it the intent becomes ACTION_VIEW with the parsed URI as data.
            System.getProperty("url")?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
            val main = Robolectric.buildActivity(ActivityMain::class.java, intent).setup().get()
            AppTestHost.settle()
            // Robolectric records started activities but does not launch them, so the next one is
            // built by hand below; only activities of the app's own package are followed, anything
            // else leaves main as the screen.
            val started = shadowOf(main).nextStartedActivity?.takeIf { it.component?.packageName == main.packageName }
            val activity = started?.let {
                // The component's non-null assertion holds because takeIf above already required a
                // component with this package name.
                Robolectric.buildActivity(Class.forName(it.component!!.className).asSubclass(Activity::class.java), it).setup().get()
                    .also { AppTestHost.settle() }
            } ?: main
            // The fragment container is looked up only on ActivityMain; for any other activity the
            // fragment is null and the whole decor view is searched for web views.
            val fragment = (activity as? ActivityMain)?.supportFragmentManager?.findFragmentById(R.id.fragment_container)
            println("Screen: ${activity.javaClass.simpleName}" + (fragment?.let { " > ${it.javaClass.simpleName}" } ?: ""))
            webViews(fragment?.view ?: activity.window.decorView).mapNotNull { it.url }.forEach { println("Web page: $it") }

            // The latest dialog may already be dismissed, so it is kept only while isShowing.
            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val screen = listOfNotNull(activity.window.decorView, dialog?.window?.decorView)
            println("On screen:\n" + screen.flatMap(AppTestHost::texts).joinToString("\n") { "  $it" })
            val png = File("target/app-start.png")
            png.outputStream().use {
                val decor = activity.window.decorView
                // The bitmap takes the activity decor's size, which must be laid out to a non-zero
                // width and height or createBitmap throws.
                val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                screen.forEach { view ->
                    canvas.save()
                    // Each view is centred on the decor: the decor itself gets offset zero, while
                    // a dialog 600 wide on a 1080-wide decor is shifted by (1080 - 600) / 2 = 240.
                    canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
                    view.draw(canvas)
                    canvas.restore()
                }
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("Screenshot: ${png.absolutePath}")
        } finally {
            contentApi.stop()
            engagementBackend.stop()
        }
    }

    /**
     * Depth-first in child order; a WebView is returned without looking inside it, because the
     * first branch matches before the ViewGroup one.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
