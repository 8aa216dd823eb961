/*
 * Pairs nullable previous and next strings; either may be absent.
 */
package com.valtanex.sdk.models

data class Metadata(val previous: String?, val next: String?)
