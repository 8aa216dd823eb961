/*
 * Row holder for a child menu entry, showing its title.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import lu.elletec.newmedia.rtl.databinding.WidgetListingItemMenuChildBinding
import lu.elletec.newmedia.rtl.ui.main.Navigator

class MenuChildViewHolder(private val binding: WidgetListingItemMenuChildBinding) :
    MenuViewHolder(binding.root) {
    override fun bindViewHolder(navigator: Navigator, menuItem: MenuItem, position: Int) {
        // Stores the navigator and item first so the base click handler can open the item's url.
        super.bindItem(navigator, menuItem)
        binding.titleTextview.text = menuItem.getTitle()
    }
}
