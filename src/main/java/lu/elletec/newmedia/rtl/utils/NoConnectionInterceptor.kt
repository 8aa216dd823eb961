/*
 * Makes OkHttp requests fail before they are sent when the active network lacks validated internet
 * access over Wi-Fi, cellular, Ethernet or Bluetooth. It throws an IOException subclass, so
 * callers see it through their normal network-error path.
 */
package lu.elletec.newmedia.rtl.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class NoConnectionInterceptor @Inject constructor(
        @ApplicationContext val context: Context
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // The check runs on every request, so connectivity is read fresh each time rather than
        // cached.
        if (!isConnected()) throw NoConnectivityException()

        return chain.proceed(chain.request())
    }


    fun isConnected(): Boolean {

        val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // A null capabilities result counts as disconnected.
        val cap = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // All three conditions must hold: for example, a Wi-Fi network that has internet but is
        // not validated returns false.
        return cap != null && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                && (cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || cap.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))
    }

    class NoConnectivityException(
    ) : IOException() {

        /**
         * The message is fixed, because the constructor passes no text to IOException.
         */
        override val message: String
            get() = "No network available, please check your WiFi or Data connection"

    }

}
