/*
 * Stateless helpers taking a context or an activity. They answer screen-size and debug questions,
 * toggle keep-screen-on, and show long toasts that do nothing without a context.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.preference.PreferenceManager
import lu.elletec.newmedia.cinqminutes.R

/**
 * Device facts, the debug mode and toasts, for activities, fragments and workers.
 */
object ActivityHelper {

    /**
     * Large and larger screens count as tablets.
     */
    fun isTablet(context: Context): Boolean =
        (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
            Configuration.SCREENLAYOUT_SIZE_LARGE

    /**
     * Exactly the complement of `isTablet`: small and normal screens.
     */
    fun isPhone(context: Context): Boolean = !isTablet(context)

    /**
     * Whether the hidden debug mode, turned on by tapping the logo on the settings screen, is on.
     */
    fun isDebug(context: Context): Boolean = PreferenceManager.getDefaultSharedPreferences(context)
        .getBoolean("store_manager.app_debug_mode", false)

    /**
     * Pixels of the current display metrics, so the value follows the orientation at the time of
     * the call.
     */
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Keeps the screen on while the activity is registered.
     */
    fun register(activity: Activity) {
        // The flag lasts until `unregister` clears it or the window goes away.
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun unregister(activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The toasts show nothing without a context, e.g. from a fragment that is no longer attached.
     */
    fun showToast(context: Context?, @StringRes message: Int) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showMessageToast(context: Context?, message: String) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /**
     * Shares the null-context rule of `showToast`, using the general error text.
     */
    fun showErrorToast(context: Context?) = showToast(context, R.string.toast_general_error)
}
