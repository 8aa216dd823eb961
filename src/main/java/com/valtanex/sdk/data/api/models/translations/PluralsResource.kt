/*
 * Binds an XML "plurals" element, mapping its name attribute to name and each nested "item" child
 * to an ItemResource in items.
 */
package com.valtanex.sdk.data.api.models.translations

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * inline = true reads the "item" entries as direct children of "plurals", with no wrapping list
 * element.
 */
@Root(name = "plurals", strict = false)
data class PluralsResource @JvmOverloads constructor(
    @param:Attribute(name = "name") @field:Attribute(name = "name") var name: String? = null,
    @param:ElementList(entry = "item", inline = true)
    @field:ElementList(entry = "item", inline = true)
    var items: List<ItemResource>? = null
)
