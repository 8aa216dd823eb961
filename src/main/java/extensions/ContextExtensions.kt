/*
 * Adds Kotlin extensions over Context and Activity. The debug, staging and tablet checks go to
 * ActivityHelper, and another check asks whether any app can view web links. The last two hide or
 * show the system bars through the window's insets controller.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import util.ActivityHelper

fun Context.isDebug(): Boolean = ActivityHelper.isDebug(this)

/**
 * Pages are loaded from the staging servers while the debug mode is on.
 */
fun Context.isStaging(): Boolean = isDebug()

/**
 * The tablet check comes entirely from ActivityHelper.
 */
fun Context.isTablet(): Boolean = ActivityHelper.isTablet(this)

/**
 * Whether no installed app can open web links.
 */
fun Context?.isNoAppAvailable(): Boolean = this == null ||
    Intent(Intent.ACTION_VIEW, Uri.parse("https://")).resolveActivity(packageManager) == null

/**
 * Hides the status and navigation bars; a swipe shows them for a moment.
 */
fun Activity.hideSystemUi() {
    WindowCompat.getInsetsController(window, window.decorView).apply {
        // Set before hiding, so a swipe brings the bars back only for a moment instead of leaving
        // them shown.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.showSystemUi() {
    // Shows both bars again; it leaves the swipe behaviour set by hideSystemUi in place.
    WindowCompat.getInsetsController(window, window.decorView)
        .show(WindowInsetsCompat.Type.systemBars())
}
