/*
 * Contract for storing a language's string resources, which may be null.
 */
package com.valtanex.sdk.common.resources

import com.valtanex.sdk.data.api.models.translations.StringResources

interface StringResHelperWriter {

    fun setStrings(languageCode: String, stringResources: StringResources?)
}
