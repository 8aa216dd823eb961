/*
 * Adds an Authorization token to DRM certificate and license requests before they are sent. Each
 * request hook launches a coroutine that calls applyHeaders, which reads the content id from the
 * DRM configuration's integration parameters, fetches a token from the DRM repository and sets it
 * as a header. The callback then receives the changed request. Failures go to callback.error: a
 * ForbiddenException with the DRM error text when the token fetch fails, or a generic error
 * message for anything else. The repository is looked up during construction, so the application
 * context must already be set when an instance is created.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

import com.valsafen.android.api.contentprotection.CertificateRequestCallback
import com.valsafen.android.api.contentprotection.ContentProtectionIntegration
import com.valsafen.android.api.contentprotection.LicenseRequestCallback
import com.valsafen.android.api.contentprotection.Request
import com.valsafen.android.api.source.drm.DRMConfiguration
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.ApplicationMain
import repository.DrmRepository

/**
 * The ContentProtectionIntegration implementation for the VerimatrixCore DRM.
 */
class VerimatrixContentProtectionIntegration
/**
 * The constructor for interface implementation.
 *
 * @param contentProtectionConfiguration The configuration instance for the ContentProtectionIntegration
 */
    (private val contentProtectionConfiguration: DRMConfiguration) : ContentProtectionIntegration() {
    /**
     * The entry point for Widevine and VerimatrixCore interactions.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface VerimatrixCoreWidevineContentProtectionIntegrationEntryPoint {
        /**
         * The DRM repository dependency.
         *
         * @return the DRM repository object
         */
        fun drmRepository(): DrmRepository
    }

    // The repository comes from the application's singleton component through a Hilt entry point,
    // because this class has no injected constructor.
    private val entryPoint =
        EntryPointAccessors.fromApplication(
            ApplicationMain.appContext,
            VerimatrixCoreWidevineContentProtectionIntegrationEntryPoint::class.java
        )
    private val drmRepository: DrmRepository = entryPoint.drmRepository()

    // The default dispatcher keeps the suspending token fetch off the caller's thread, and both
    // request hooks launch on this one scope.
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    companion object {
        /**
         * The keys used for passing the values into the DRMConfiguration integration parameters.
         */
        const val CONTENT_ID_KEY: String = "contentId"
    }

    /**
     * Apply required Verimatrix headers to provided request.
     */
    @Throws(ForbiddenException::class)
    suspend fun applyHeaders(request: Request): Request {
        // A null body stops processing here with a NullPointerException, which is not a
        // ForbiddenException, so the callers report it as the generic error.
        request.body ?: throw NullPointerException("The request body can not be null")
        // The cast throws if the contentId parameter is missing or is not a String, and callers
        // also map that to the generic error.
        val contentId = contentProtectionConfiguration.integrationParameters[CONTENT_ID_KEY] as String
        val token = try {
            drmRepository.getToken(contentId)
        } catch (e: Exception) {
            // Any repository failure is turned into a ForbiddenException carrying the localized
            // DRM error text, so callers pass that message on unchanged.
            throw ForbiddenException(
                ApplicationMain.appContext.getString(R.string.toast_drm_error)
            )
        }
        // The token is written into the request's own header map, and the same request object is
        // returned.
        request.headers["Authorization"] = token

        return request
    }

    /**
     * Request certificate and apply required Verimatrix headers to the request.
     */
    override fun onCertificateRequest(request: Request, callback: CertificateRequestCallback) {
        scope.launch {
            val requestWithAddedTokenHeader: Request
            try {
                requestWithAddedTokenHeader = applyHeaders(request)
            } catch (e: ForbiddenException) {
                callback.error(e)
                // Returning ends the coroutine, so after an error the callback is not also asked
                // to send the request.
                return@launch
            } catch (e: Exception) {
                callback.error(
                    Exception(
                        ApplicationMain.appContext.getString(R.string.toast_general_error)
                    )
                )
                return@launch
            }

            try {
                // Errors thrown while the callback sends the request are mapped the same way: a
                // ForbiddenException passes through as it is, and anything else becomes the
                // generic message.
                callback.request(requestWithAddedTokenHeader)
            } catch (e: ForbiddenException) {
                callback.error(e)
            } catch (e: Exception) {
                callback.error(
                    Exception(
                        ApplicationMain.appContext.getString(R.string.toast_general_error)
                    )
                )
            }
        }
    }

    /**
     * Request license and apply required Verimatrix headers to the request.
     */
    override fun onLicenseRequest(request: Request, callback: LicenseRequestCallback) {
        // This follows the same steps as the certificate path, but uses the license callback.
        scope.launch {
            val requestWithAddedTokenHeader: Request
            try {
                requestWithAddedTokenHeader = applyHeaders(request)
            } catch (e: ForbiddenException) {
                callback.error(e)
                return@launch
            } catch (e: Exception) {
                callback.error(
                    Exception(
                        ApplicationMain.appContext.getString(R.string.toast_general_error)
                    )
                )
                return@launch
            }

            try {
                callback.request(requestWithAddedTokenHeader)
            } catch (e: ForbiddenException) {
                callback.error(e)
            } catch (e: Exception) {
                callback.error(
                    Exception(
                        ApplicationMain.appContext.getString(R.string.toast_general_error)
                    )
                )
            }
        }
    }
}
