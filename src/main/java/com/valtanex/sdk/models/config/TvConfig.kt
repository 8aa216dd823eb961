/*
 * Holds a required url, a language list and string-keyed tagline lists.
 */
package com.valtanex.sdk.models.config

data class TvConfig(
    val url: String,
    val languages: List<String>,
    val taglines: Map<String,List<String>>
)
