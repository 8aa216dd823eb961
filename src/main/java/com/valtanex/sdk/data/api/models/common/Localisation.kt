/*
 * Contract for one language's text, with optional image, alt text and link.
 */
package com.valtanex.sdk.data.api.models.common

interface Localisation {
    val language: String
    val text: String
    val imageUrl: String?
    val imageAltText: String?
    val linkTarget: String?
}
