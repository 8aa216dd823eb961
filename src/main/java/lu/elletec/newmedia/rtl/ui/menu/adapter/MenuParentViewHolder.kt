/*
 * Row holder for a parent menu entry: it binds the title like the other holders and offers two
 * styling calls, one that shows the expand indicator on the parent color and one that hides it on
 * the root color. Holders are recycled, so one of the two must be applied on every bind, or a row
 * keeps the styling of the row it last showed.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import android.view.View

import androidx.core.content.ContextCompat

import lu.elletec.newmedia.cinqminutes.R
import lu.elletec.newmedia.rtl.databinding.WidgetListingItemMenuParentBinding
import lu.elletec.newmedia.rtl.ui.main.Navigator

class MenuParentViewHolder(private val binding: WidgetListingItemMenuParentBinding) :
    MenuViewHolder(binding.root) {

    override fun bindViewHolder(navigator: Navigator, menuItem: MenuItem, position: Int) {
        super.bindItem(navigator, menuItem)
        binding.titleText.text = menuItem.getTitle()
    }

    /**
     * Marks the row as openable by showing the indicator and using the parent background.
     */
    fun makeExpendable() {
        binding.expandIndicator.visibility = View.VISIBLE
        binding.itemContainer.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.ColorMenuParent
            )
        )
    }

    fun makeNotExpendable() {
        binding.expandIndicator.visibility = View.GONE
        // GONE, not INVISIBLE, so the hidden indicator also gives up its layout space.
        binding.itemContainer.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.ColorMenuRoot))
    }
}
