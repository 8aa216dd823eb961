package com.valtanex.sdk.common.mediator

/**
 * The string that stands for an enum constant in the service's JSON.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class StringEnumValue(val value: String)
