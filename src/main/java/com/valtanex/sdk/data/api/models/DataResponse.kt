/*
 * Wraps a payload of type T that the JSON places under the "data" key.
 */
package com.valtanex.sdk.data.api.models

import com.google.gson.annotations.SerializedName

data class DataResponse<out T>(
    @SerializedName("data")
    val data: T
)
