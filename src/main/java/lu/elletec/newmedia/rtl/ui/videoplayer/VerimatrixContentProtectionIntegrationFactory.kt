/*
 * Hands the player a new VerimatrixContentProtectionIntegration on every call, passing the given
 * DRM configuration through unchanged.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

import com.valsafen.android.api.contentprotection.ContentProtectionIntegration
import com.valsafen.android.api.contentprotection.ContentProtectionIntegrationFactory
import com.valsafen.android.api.source.drm.DRMConfiguration

class VerimatrixContentProtectionIntegrationFactory : ContentProtectionIntegrationFactory {
    override fun build(configuration: DRMConfiguration): ContentProtectionIntegration {
        return VerimatrixContentProtectionIntegration(configuration)
    }
}
