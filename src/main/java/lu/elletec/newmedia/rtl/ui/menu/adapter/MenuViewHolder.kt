/*
 * Base row holder for the menu list: it registers itself as its row's click listener, and bindItem
 * stores the navigator and item. A click first reports the adapter position to the optional
 * listener and then opens the item's url when it is not blank. Subclasses must call bindItem from
 * bindViewHolder before any click can arrive.
 */
package lu.elletec.newmedia.rtl.ui.menu.adapter

import android.net.Uri
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import lu.elletec.newmedia.rtl.ui.main.Navigator

abstract class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener {

    private lateinit var menuItem: MenuItem
    private lateinit var navigator: Navigator

    private var onClickListener: OnListingClickListener? = null

    init {
        itemView.setOnClickListener(this)
    }

    fun bindItem(navigator: Navigator, menuItem: MenuItem) {
        this.navigator = navigator
        this.menuItem = menuItem
    }

    abstract fun bindViewHolder(navigator: Navigator, menuItem: MenuItem, position: Int)

    fun setOnListingClickListener(onClickListener: OnListingClickListener?) {
        this.onClickListener = onClickListener
    }

    override fun onClick(view: View?) {
        if (onClickListener != null) {
            // bindingAdapterPosition is NO_POSITION (-1) when the row was removed or is not yet
            // laid out.
            onClickListener!!.onListingClick(view, bindingAdapterPosition)
        }

        if (menuItem.getUrl().isNotBlank()) {
            navigator.navigateTo(Uri.parse(menuItem.getUrl()), false)
        }
    }

    interface OnListingClickListener {
        fun onListingClick(view: View?, adapterPosition: Int)
    }

}
