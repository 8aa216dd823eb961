package lu.elletec.newmedia.rtl

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import java.io.File
import lu.elletec.newmedia.rtl.ui.main.ActivityMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import valtanexbackend.ValtanexBackendServer

/**
 * Starts the app as a user does: Robolectric creates ApplicationMain from the manifest, then
 * ActivityMain is launched (with the link given as -Durl=<uri> as its data, as a push notification
 * or a link would) against the content-API and engagement backend stand-ins; prints the texts on screen and writes a
 * screenshot to target/app-start.png. Not a test: run it with
 * `mvn -B -o -Dkotlin.compiler.daemon=false test -Dtest=AppStart [-Durl=cinqminutes://settings]`.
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
            System.getProperty("url")?.let { intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(it) }
            val activity = Robolectric.buildActivity(ActivityMain::class.java, intent).setup().get()
            AppTestHost.settle()

            val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            val screen = listOfNotNull(activity.window.decorView, dialog?.window?.decorView)
            println("On screen:\n" + screen.flatMap(AppTestHost::texts).joinToString("\n") { "  $it" })
            val png = File("target/app-start.png")
            png.outputStream().use {
                val decor = activity.window.decorView
                val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                screen.forEach { view ->
                    canvas.save()
                    canvas.translate((decor.width - view.width) / 2f, (decor.height - view.height) / 2f)
                    view.draw(canvas)
                    canvas.restore()
                }
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            println("Screenshot: ${png.absolutePath}")
        } finally {
            contentApi.stop()
            engagementBackend.stop()
        }
    }
}
