/*
 * Helpers for driving the livestream service from outside it. They build a session token that
 * targets LivestreamPlayerService and asynchronously connect a MediaController. Once connected,
 * the controller clears the queue, stops playback and disconnects.
 */
package lu.elletec.newmedia.rtl.livestreamPlayer

import android.content.ComponentName
import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.MediaController
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors

@OptIn(UnstableApi::class)
fun createSessionToken(context: Context) =
    SessionToken(
        context,
        ComponentName(context, LivestreamPlayerService::class.java),
    )

fun connectAndStop(context: Context) {
    val controllerFuture =
        MediaController.Builder(context, createSessionToken(context))
            .buildAsync()

    // Runs once the connection future completes, on whichever thread completes it, because the
    // executor is direct.
    controllerFuture.addListener(
        { controllerFuture.stopController() },
        MoreExecutors.directExecutor(),
    )
}


fun ListenableFuture<out MediaController>.stopController() {
    // Does not block when called from the completion listener, because the future is already done.
    // If the connection failed, get throws.
    val controller = this.get() as MediaController
    controller.clearMediaItems()
    controller.stop()
    // Disconnects the controller only after the clear and stop commands have been issued.
    MediaController.releaseFuture(this)
}
