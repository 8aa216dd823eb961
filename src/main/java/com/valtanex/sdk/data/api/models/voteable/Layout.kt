package com.valtanex.sdk.data.api.models.voteable

import com.valtanex.sdk.common.mediator.StringEnumValue

/**
 * Service representation of the layout of a voteable's answers list.
 *
 * @property VERTICAL Vertical layout of the answer list.
 * @property HORIZONTAL Horizontal layout of the answer list.
 */
enum class Layout {
    /**
     * LayoutAdapter matches these strings ignoring case; there is no unspecified value, so unknown
     * input becomes HORIZONTAL.
     */
    @StringEnumValue("VOTEABLE_LAYOUT_VERTICAL") VERTICAL,
    @StringEnumValue("VOTEABLE_LAYOUT_HORIZONTAL") HORIZONTAL
}
