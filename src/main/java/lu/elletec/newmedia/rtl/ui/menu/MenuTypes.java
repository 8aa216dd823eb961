package lu.elletec.newmedia.rtl.ui.menu;

import org.jetbrains.annotations.NotNull;

/**
 * Helper class to store menu types.
 */
public final class MenuTypes {
    /**
     * menu item type constant.
     */
    @NotNull
    public static final String MENU_ITEM_TYPE = "menuitem";

    /**
     * menu folder type constant.
     */
    @NotNull
    public static final String MENU_FOLDER_TYPE = "menufolder";
}
