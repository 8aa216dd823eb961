/*
 * Checks a scanned QR string and reports the result through LiveData. The string is parsed as a
 * URI. If it has a screenID query parameter, the screen is looked up in a repository off the main
 * thread. Otherwise it must carry a streamID or providerID. Both paths also require a clientName
 * that fits the SDK's client scope. Success posts the original text to validQrContent, and any
 * failure, including an exception, posts notFoundSignal.
 */
package com.valtanex.sdk.ui.qr

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valtanex.sdk.BuffSdk
import com.valtanex.sdk.common.UrlHelper
import com.valtanex.sdk.data.repositories.screen.ScreenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class ScanQRCodeViewModel: ViewModel() {
    private val _dismissSignal = MutableLiveData<Unit>()
    private val _notFoundSignal = MutableLiveData<Unit>()
    private val _validQrContent = MutableLiveData<String>()

    val notFoundSignal: LiveData<Unit> get() = _notFoundSignal
    val validQrContent: LiveData<String> get() = _validQrContent

    val dismissSignal: LiveData<Unit> get() = _dismissSignal

    fun handleStreamQr(uri: Uri, qrContent: String, context: Context) {
        val streamID = UrlHelper.getQueryParamIgnoreCase(uri, "streamID")
        val providerId = UrlHelper.getQueryParamIgnoreCase(uri, "providerID")
        // Either stream identifier is enough, and because && short-circuits, the scope check
        // (which may initialize the SDK) runs only when one is present.
        if ((streamID != null || providerId != null) && checkClientScope(uri, context)) {
            _validQrContent.postValue(qrContent)
        } else {
            _notFoundSignal.postValue(Unit)
        }
    }

    /**
     * A missing clientName always fails. Before the SDK is initialized, this call initializes it
     * with the QR's client name as a side effect, but only inside a listed host package.
     * Afterwards the names are compared after Locale.ROOT lowercasing, so "ABC" matches "abc".
     */
    private fun checkClientScope(uri: Uri, context: Context) : Boolean{
        return when(val queryClientName = UrlHelper.getQueryParamIgnoreCase(uri, "clientName")) {
            null -> false
            else -> {
                if (!BuffSdk.isSDKInitialized) {
                    if (isKnownAppPackage(context)) {
                        BuffSdk.initialize(context, queryClientName)
                        return true
                    }
                    return false
                }
                queryClientName.lowercase(Locale.ROOT) == BuffSdk.clientScope.clientName.lowercase(Locale.ROOT)
            }
        }
    }

    private fun isKnownAppPackage(context: Context): Boolean {
        val packageName = context.packageName
        val apps = listOf(SPORTBUFF_PACKAGE, DEV_PACKAGE, STAGING_PACKAGE, APP_PACKAGE)
        // Matching is exact on the full package name, so other package names are rejected.
        return apps.any { it == packageName }
    }

    fun onQrCodeScanned(context: Context, qrContent: String) {
        // Any exception from parsing or checking is caught and reported as not found.
        try {
            val uri = Uri.parse(qrContent)
            val screenId = UrlHelper.getQueryParamIgnoreCase(uri, "screenID")
            // A screenID takes priority, and stream parameters are ignored whenever it is present.
            if (screenId == null) {
                handleStreamQr(uri, qrContent, context)
                return
            }
            if (checkClientScope(uri, context)) {
                checkScreenId(screenId, qrContent)
            } else {
                _notFoundSignal.postValue(Unit)
            }
        }catch (e: Exception){
            _notFoundSignal.postValue(Unit)
        }


    }

    private fun checkScreenId(screenId: String,qrContent: String){
        // The result is posted asynchronously after the lookup. A failed Result and a null value
        // both map to not found.
        viewModelScope.launch {
            val repo = BuffSdk.koinApp.koin.get<ScreenRepository>()
            val result = withContext(Dispatchers.IO) {
                repo.getScreenDataByScreenId(screenId)
            }

            if (result.getOrNull() != null) {
                _validQrContent.postValue(qrContent)
            } else {
                _notFoundSignal.postValue(Unit)
            }
        }
    }

    fun dismiss() {
        _dismissSignal.postValue(Unit)
    }

    companion object {
        const val SPORTBUFF_PACKAGE = "com.sportbuff.sportbuff"
        const val DEV_PACKAGE = "com.valtanex.app.dev"
        const val STAGING_PACKAGE = "com.valtanex.app.staging"
        const val APP_PACKAGE = "com.valtanex.app"
    }
}
