/*
 * Helpers that use Gson to read API error bodies into ApiError, plus a check on the Retrofit
 * method behind an OkHttp request. Each one reads the body with string(), which consumes it, so a
 * response's body can be parsed only once.
 */
package com.valtanex.sdk.common.extensions

import com.valtanex.sdk.data.api.models.ApiError
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.Response
import retrofit2.HttpException
import retrofit2.Invocation

fun <T : Annotation> Request.hasMethodAnnotation(
    annotation: Class<out T>
): Boolean {
    // Retrofit tags each request with an Invocation; a request built without one has no tag, so
    // this yields false.
    return tag(Invocation::class.java)?.method()?.getAnnotation(annotation) != null
}

fun Response.parseErrorBody(gson: Gson): ApiError? {
    return try {
        gson.fromJson(body?.string(), ApiError::class.java)
    } catch (ignored: Throwable) {
        null
    }
}

fun retrofit2.Response<Unit>.parseErrorResponse(gson: Gson): ApiError? {
    return try {
        gson.fromJson(errorBody()?.string(), ApiError::class.java)
    } catch (ignored: Throwable) {
        null
    }
}

/**
 * Unlike parseError, this rethrows the receiver when it is not an HttpException or its body cannot
 * be parsed, and returns the parsed ApiError otherwise.
 */
fun Throwable.parseHttpException(gson: Gson): Throwable {
    return when (this) {
        is HttpException -> try {
            val httpException = this
            val errResponse = httpException.response()
            val errBodyStr = errResponse?.errorBody()?.string()
            gson.fromJson(errBodyStr, ApiError::class.java)
        } catch (ignored: Throwable) {
            throw this
        }
        else -> {
            throw this
        }
    }
}

/**
 * The ApiError in an HTTP error's body; any other error, or a body that is no ApiError, is
 * returned unchanged.
 */
fun Throwable.parseError(gson: Gson): Throwable =
    (this as? HttpException)?.let { httpException ->
        try {
            gson.fromJson(httpException.response()?.errorBody()?.string(), ApiError::class.java)
        } catch (ignored: Throwable) {
            null
        }
    } ?: this
