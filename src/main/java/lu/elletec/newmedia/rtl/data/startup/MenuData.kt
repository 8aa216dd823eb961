/*
 * Parcelable wrapper around the menu items, which default to an empty array.
 */
package lu.elletec.newmedia.rtl.data.startup

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem

@Parcelize
class MenuData(
    val menuItems: Array<MenuItem> = arrayOf()
) : Parcelable
