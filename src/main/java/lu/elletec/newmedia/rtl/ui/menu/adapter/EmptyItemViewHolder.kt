/*
 * Row holder that displays no data.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import android.view.View

import lu.elletec.newmedia.rtl.databinding.WidgetListingItemEmptyBinding
import lu.elletec.newmedia.rtl.ui.main.Navigator

class EmptyItemViewHolder(binding: WidgetListingItemEmptyBinding) :
    MenuViewHolder(binding.root) {
    /**
     * Swallows clicks: bindItem is never called here, so the base click would read an unset item.
     */
    override fun onClick(view: View?) {}
    override fun bindViewHolder(navigator: Navigator, menuItem: MenuItem, position: Int) {
    }
}
