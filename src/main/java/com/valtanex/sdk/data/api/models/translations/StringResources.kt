/*
 * Root binding for an XML "resources" document, which gathers its "string" children into strings
 * and its "plurals" children into plurals.
 */
package com.valtanex.sdk.data.api.models.translations

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Both lists have required = false, so either kind may be absent from the document, and that list
 * then keeps its null default.
 */
@Root(name = "resources", strict = false)
data class StringResources @JvmOverloads constructor(
    @param:ElementList(entry = "string", inline = true, required = false)
    @field:ElementList(entry = "string", inline = true, required = false)
    var strings: List<StringResource>? = null,
    @param:ElementList(entry = "plurals", inline = true, required = false)
    @field:ElementList(entry = "plurals", inline = true, required = false)
    var plurals: List<PluralsResource>? = null
)
