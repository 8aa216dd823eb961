/*
 * Purpose is filled by Gson from the JSON fields marked SerializedName and moved between Android
 * components through Parcelize. Gson skips the Transient flags, type and iab fields, so code must
 * set them after parsing. The three computed properties read only the isConsent, isEssential and
 * isLegitimateInterest flags, so they reflect whatever those flags hold at call time.
 */
package io.didomi.sdk

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.didomi.sdk.models.DataProcessingNamespaces
import io.didomi.sdk.purpose.common.model.PurposeCategory
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A data processing purpose.
 *
 * Whether it is a consent or a legitimate interest purpose, essential or a special feature,
 * is told by the flags below.
 */
@Keep
@Parcelize
data class Purpose @JvmOverloads constructor(
    @SerializedName("id") override val id: String,
    @SerializedName("iabId") override val iabId: String? = null,
    @SerializedName("name") override var name: String = "",
    @SerializedName("description") override var description: String = "",
    @SerializedName("descriptionLegal") override var descriptionLegal: String? = null,
    @SerializedName("illustrations") override var illustrations: List<String>? = null,
    @Transient var isConsent: Boolean = false,
    @Transient var isEssential: Boolean = false,
    @Transient var isLegitimateInterest: Boolean = false,
    @Transient var isSpecialFeature: Boolean = false,
    @Transient internal val type: String? = null,
    @SerializedName("namespaces") override val namespaces: DataProcessingNamespaces? = null,
    @Transient internal var iabConsentRequired: Boolean = false,
    @Transient internal var iabLiRequired: Boolean = false
) : Parcelable, DataProcessingPurpose, PurposeDetails {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it, and it
     * is null after unparcelling until reassigned.
     */
    @Transient
    @IgnoredOnParcel
    var category: PurposeCategory? = null

    companion object {
        /**
         * As a const in the companion, Java callers see it as a static field on Purpose.
         */
        const val personalDataType = "personalDataType"
    }

    /**
     * Essential overrides consent here: isConsent true with isEssential true gives false.
     */
    val isConsentNotEssential: Boolean
        get() = isConsent && !isEssential

    val isLegitimateInterestNotEssential: Boolean
        get() = isLegitimateInterest && !isEssential

    /**
     * A purpose flagged for both consent and legitimate interest gives false, even when not
     * essential.
     */
    val isLegitimateInterestOnly: Boolean
        get() = isLegitimateInterestNotEssential && !isConsent
}
