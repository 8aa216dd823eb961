/*
 * Pairs an asset id with its url.
 */
package com.valtanex.sdk.models.assets

data class Asset(
    val id: String,
    val url: String
) {
    companion object {
        /**
         * One shared placeholder instance with blank fields.
         */
        val empty = Asset("", "")
    }
}
