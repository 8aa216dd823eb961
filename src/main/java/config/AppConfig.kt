package config

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import lu.elletec.newmedia.rtl.utils.helpers.PreferencesHelper

/**
 * Settings of the app's HTTP client.
 */
class AppConfig @Inject constructor(
    @ApplicationContext val context: Context,
    private val storeHelper: PreferencesHelper
) {

    /**
     * Whether the hidden debug mode is on; read at each call, as the mode can change at runtime.
     */
    val isDebugMode: Boolean
        get() = storeHelper.getBoolean("store_manager.app_debug_mode")
}
