/*
 * Supplies the device id as the platform's Android id, read from secure settings on every access,
 * or an empty string when the platform returns null.
 */
package deviceconfig

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.valtanex.sdk.ui.config.deviceconfig.DeviceConfigProvider

/**
 * Device id from the platform's Android id.
 */
class DeviceConfigProviderImpl(private val context: Context) : DeviceConfigProvider {
    override val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
}
