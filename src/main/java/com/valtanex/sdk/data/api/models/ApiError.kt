/*
 * Models an error payload parsed by Gson. Because it is a Throwable with the fixed message
 * "apiError", it can also be thrown as is.
 */
package com.valtanex.sdk.data.api.models

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("id")
    val id: String,
    @SerializedName("error")
    val error: String,
    @SerializedName("validations_errors")
    val validationsError: List<String>?,
    @SerializedName("statusCode")
    val statusCode: Int,
    @SerializedName("statusMessage")
    val statusMessage: String
) : Throwable("apiError")
