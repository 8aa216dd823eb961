/*
 * Gson DTO holding the QR code wrapper that TvConfigDto.transform reads.
 */
package com.valtanex.sdk.data.api.models.clientconfig

import com.google.gson.annotations.SerializedName

data class TvConfigDto(
    @SerializedName("qrCode")
    val qrCode: QrCodeWrapperDto
)
