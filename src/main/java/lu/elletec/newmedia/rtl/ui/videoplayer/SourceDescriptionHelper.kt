/*
 * Turns a content URI into a player source description and adds a pre-roll ad when that is
 * allowed. The URI's query decides which path is taken. Without a non-blank drm parameter, the
 * source is just the bare URI. With one, it becomes a DASH source with Widevine DRM, and its
 * license URL is read from the activity's store helper.
 */
package lu.elletec.newmedia.rtl.ui.videoplayer

import android.net.Uri
import com.valsafen.android.api.source.SourceDescription
import com.valsafen.android.api.source.SourceType
import com.valsafen.android.api.source.TypedSource
import com.valsafen.android.api.source.addescription.ValsaFenAdDescription
import com.valsafen.android.api.source.drm.DRMConfiguration
import com.valsafen.android.api.source.drm.KeySystemConfiguration

private const val tag = "SourceDescriptionUtils"
private const val drmKey = "drm"
private const val verimatrixDrmId = "verimatrix_drm_id"
/**
 * The stored license URL is looked up under the tag-prefixed key
 * SourceDescriptionUtils:drm_license_acquisition_url.
 */
private const val licenseUrlKey = "${tag}:drm_license_acquisition_url"

fun ActivityVideoPlayer.buildSourceDescription(
    contentUri: Uri,
    adsEnabled: Boolean,
    preRollUrl: String?
): SourceDescription {
    val sourceBuilder = SourceDescription.Builder(buildTypedSource(this, contentUri))

    // An ad is attached only when ads are enabled and the pre-roll URL is neither null nor blank.
    if (adsEnabled && !preRollUrl.isNullOrBlank()) {
        val ad = ValsaFenAdDescription.Builder(preRollUrl).build()
        sourceBuilder.ads(ad)
    }
    return sourceBuilder.build()
}
private fun buildTypedSource(player: ActivityVideoPlayer, uri: Uri) : TypedSource {
    // Query and fragment are dropped, so the drm parameter never reaches the player URL.
    val src = toBaseUri(uri)
    if (!hasDrm(uri)) {
        return TypedSource.Builder(src.toString()).build()
    }

    val drmId = getDrmId(uri)
    val licenseUrl = player.storeHelper.getString(licenseUrlKey)
    // A DRM source with no stored license URL throws IllegalArgumentException instead of being
    // built.
    if (licenseUrl.isNullOrBlank()) {
        throw IllegalArgumentException()
    }

    // The drm query value is passed on as contentId: for a query of drm=abc, contentId is abc.
    val drmConfiguration = DRMConfiguration.Builder()
        .customIntegrationId(verimatrixDrmId)
        .integrationParameters(hashMapOf("contentId" to drmId))
        .widevine(KeySystemConfiguration.Builder(licenseUrl).build())
        .build()

    return TypedSource.Builder(src.toString())
        .type(SourceType.DASH)
        .drm(drmConfiguration)
        .build()
}

private fun toBaseUri(uri: Uri): Uri {
    return Uri.Builder()
        .scheme(uri.scheme)
        .authority(uri.authority)
        .path(uri.path)
        .build()
}
private fun getDrmId(uri: Uri): String {
    return uri.getQueryParameter(drmKey)!!
}

private fun hasDrm(uri: Uri): Boolean {
    val drmId = uri.getQueryParameter(drmKey)
    return !drmId.isNullOrBlank()
}
