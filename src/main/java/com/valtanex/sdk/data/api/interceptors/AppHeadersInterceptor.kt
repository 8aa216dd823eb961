/*
 * Adds a fixed set of client, device, timezone and broadcaster headers to each outgoing OkHttp
 * request, then passes the rebuilt request down the chain and returns its response.
 */
package com.valtanex.sdk.data.api.interceptors

import android.os.Build
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.AppConstants.HeaderNames
import com.valtanex.sdk.di.BuffKoinComponent
import java.util.Calendar
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AppHeadersInterceptor : Interceptor, BuffKoinComponent {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain
            .request()
            .newBuilder()
            .apply {
                // addHeader appends rather than replaces, so if the incoming request already
                // carries one of these headers, it ends up with two values.
                addHeader(HeaderNames.CONTENT_TYPE_HEADER, HeaderNames.JSON_CONTENT_TYPE)
                addHeader(HeaderNames.APP_VERSION_HEADER, "4.6.0")
                addHeader(HeaderNames.DEVICE_MODEL_HEADER, "${Build.MANUFACTURER} ${Build.MODEL}")
                addHeader(HeaderNames.DEVICE_OS_VERSION_HEADER, Build.VERSION.RELEASE)
                addHeader(HeaderNames.DEVICE_PLATFORM_HEADER, HeaderNames.PLATFORM_ANDROID)
                addHeader(HeaderNames.DEVICE_ID_HEADER, Build.ID)
                // The timezone and broadcaster id are read on each call, so a change to either
                // shows up on the next request.
                addHeader(HeaderNames.TIMEZONE_HEADER, Calendar.getInstance().timeZone.id)
                addHeader(HeaderNames.BROADCASTER_ID_HEADER, BuffSdk.clientScope.broadcasterId)
            }
            .build()

        return chain.proceed(request)
    }
}
