/*
 * Binds one XML "string" element, mapping its name attribute to name and its text body to value.
 */
package com.valtanex.sdk.data.api.models.translations

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "string", strict = false)
data class StringResource @JvmOverloads constructor(
    @param:Attribute(name = "name") @field:Attribute(name = "name") var name: String? = null,
    @param:Text @field:Text var value: String? = null
)
