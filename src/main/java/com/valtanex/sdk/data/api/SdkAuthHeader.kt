/*
 * Marker annotation for functions that is kept at runtime so reflection can find it.
 */
package com.valtanex.sdk.data.api

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SdkAuthHeader
