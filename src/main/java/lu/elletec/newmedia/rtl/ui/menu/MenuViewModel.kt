/*
 * Publishes menu rows: loadMenuItems filters the startup data and pushes the list to the read-only
 * menuItems stream.
 */
package lu.elletec.newmedia.rtl.ui.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import lu.elletec.newmedia.rtl.data.startup.MenuData
import lu.elletec.newmedia.rtl.ui.menu.adapter.MenuItem

class MenuViewModel : ViewModel() {

    private val _menuItems = MutableLiveData<List<MenuItem>>()
    var menuItems: LiveData<List<MenuItem>> = _menuItems

    fun loadMenuItems(menuData: MenuData) {
        // Only item and folder cells survive; setValue requires the main thread.
        _menuItems.setValue(menuData.menuItems.filter {
            it.cellType == MenuTypes.MENU_ITEM_TYPE || it.cellType == MenuTypes.MENU_FOLDER_TYPE
        })
    }

}
