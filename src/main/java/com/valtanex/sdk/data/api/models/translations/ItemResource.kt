/*
 * Binds one XML "item" element, mapping its quantity attribute to quantity and its text body to
 * value.
 */
package com.valtanex.sdk.data.api.models.translations

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

/**
 * With strict = false, attributes and children that have no mapping are skipped rather than
 * failing the read.
 */
@Root(name = "item", strict = false)
data class ItemResource @JvmOverloads constructor(
    @param:Attribute(name = "quantity") @field:Attribute(name = "quantity") var quantity: String? = null,
    @param:Text @field:Text var value: String? = null
)
