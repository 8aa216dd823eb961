/*
 * Drives an expandable menu list: every MenuItem is kept, but only those MenuTree marks visible
 * are shown. MenuTree mirrors the items as MenuNode objects keyed by id, holding each node's
 * parent, children, depth and expanded flag. A row click changes expansion in the tree, then the
 * adapter rebuilds visibleItems from the full list in original order and redraws everything. Item
 * ids serve as stable ids, and each item's own level picks its row layout.
 */
package lu.elletec.newmedia.rtl.ui.menu

import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lu.elletec.newmedia.rtl.databinding.WidgetListingItemEmptyBinding
import lu.elletec.newmedia.rtl.databinding.WidgetListingItemMenuChildBinding
import lu.elletec.newmedia.rtl.databinding.WidgetListingItemMenuParentBinding
import lu.elletec.newmedia.rtl.ui.main.Navigator
import lu.elletec.newmedia.rtl.ui.menu.adapter.EmptyItemViewHolder
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuChildViewHolder
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuParentViewHolder
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuViewHolder

class MenuAdapter(val items: List<MenuItem>, val navigator: Navigator) : RecyclerView.Adapter<MenuViewHolder>() {

    companion object {

        const val VIEW_TYPE_PARENT = 0
        const val VIEW_TYPE_CHILD = 1
    }

    /**
     * Always a subset of items in their original order, rebuilt from scratch after each click.
     */
    val visibleItems: ArrayList<MenuItem> = arrayListOf()
    val tree = MenuTree(items)

    init {
        collectVisibleItems()
        setHasStableIds(true)
    }

    private fun collectVisibleItems() {
        for (item in items) {
            if (tree.isVisible(item.id)) {
                visibleItems.add(item)
            }
        }
    }

    override fun onBindViewHolder(listItem: MenuViewHolder, position: Int) {
        val item = visibleItems[position]

        listItem.bindViewHolder(navigator, item, position)
        val node = tree.getNode(item.id)
        if (listItem is MenuParentViewHolder) {
            // Only parent rows get an expandable state, and only when the tree gave them children.
            if (node.hasChildren())
                listItem.makeExpendable()
            else
                listItem.makeNotExpendable()
        }
        // Selection state mirrors expansion, so the row's selected look follows the tree.
        listItem.itemView.isSelected = node.expanded
    }

    override fun getItemCount(): Int {
        return visibleItems.size
    }

    override fun getItemId(position: Int): Long {
        return visibleItems[position].id
    }

    override fun getItemViewType(position: Int): Int {
        // The item's level doubles as the view type: 0 gives a parent row, 1 a child row, and any
        // other value an empty row.
        return visibleItems[position].level
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = when (viewType) {
            VIEW_TYPE_PARENT -> MenuParentViewHolder(
                    WidgetListingItemMenuParentBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_CHILD -> MenuChildViewHolder(
                    WidgetListingItemMenuChildBinding.inflate(inflater, parent, false)
            )
            else -> EmptyItemViewHolder(
                    WidgetListingItemEmptyBinding.inflate(inflater, parent, false)
            )
        }
        viewHolder.setOnListingClickListener(object : MenuViewHolder.OnListingClickListener {
            override fun onListingClick(view: View?, position: Int) {
                // The position is supplied by the holder at click time and indexes the current
                // visibleItems.
                val menuItem = visibleItems[position]
                val node = tree.getNode(menuItem.id)
                // Example: with A (id 1) holding child B, clicking an expanded A collapses A and
                // everything under it; clicking B instead collapses the whole tree and re-expands
                // B and then A, so only that branch stays open. An expanded node without children
                // takes the second path and stays expanded.
                if (node.hasChildren() && node.expanded) {
                    node.expanded = false
                    tree.collapseRecursive(node)
                } else {
                    tree.collapseAll()
                    tree.expandToRoot(node)
                }
                visibleItems.clear()
                collectVisibleItems()
                // The visible list can grow or shrink anywhere, so the whole list is redrawn
                // rather than single ranges.
                notifyDataSetChanged()
            }
        })

        return viewHolder
    }

    /*
     * Expansion state of the menu items, keyed by item id.
     */
    class MenuTree(menuItems: List<MenuItem>) {

        private val nodes = LongSparseArray<MenuNode>()

        init {
            buildNodes(menuItems)
        }

        private fun buildNodes(menuItems: List<MenuItem>) {
            for (item in menuItems) {
                // A parent is found only if it came earlier in the list; otherwise the node stays
                // at level 0 with no parent.
                val parent = nodes[item.parentId]
                val node = MenuNode(item.isExpanded)
                if (parent != null) {
                    parent.addChild(node)
                    node.parent = parent
                }
                nodes.put(item.id, node)
            }
        }

        fun collapseAll() {
            for (i in 0 until nodes.size()) {
                nodes.valueAt(i).expanded = false
            }
        }

        /**
         * Leaves node itself unchanged, so callers clear its flag first.
         */
        fun collapseRecursive(node: MenuNode) {
            if (!node.hasChildren()) return
            for (child in node.children) {
                child.expanded = false
                collapseRecursive(child)
            }
        }

        fun expandToRoot(node: MenuNode) {
            node.expanded = true
            // Marks every ancestor expanded, up to a top-level node.
            if (node.hasParent()) expandToRoot(node.parent!!)
        }

        fun getNode(id: Long): MenuNode {
            return nodes[id]
        }

        fun isVisible(id: Long): Boolean {
            // Ids never added to the tree are hidden.
            val node = nodes[id] ?: return false
            /*
             * Top-level and expanded nodes are always visible, others only when their parent is expanded
             */
            if (node.level == 0 || node.expanded)
                return true
            return node.hasParent() && node.parent!!.expanded
        }
    }

    class MenuNode(expanded: Boolean) {

        var parent : MenuNode? = null
            set(value) {
                field = value
                // Level is derived at assignment, so a parent's level must be settled before its
                // children attach; assigning null keeps the old level.
                level = if (value == null) level else value.level + 1
            }
        val children = arrayListOf<MenuNode>()
        var level = 0
        var expanded = expanded

        fun addChild(child: MenuNode) {
            children.add(child)
        }

        fun hasChildren(): Boolean {
            return children.size > 0
        }

        fun hasParent(): Boolean {
            return parent != null
        }
    }
}
