/*
 * Abstract holder that adds nothing to ListingViewHolder; the menu child row extends it.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.view.View;

public abstract class MenuViewHolder extends ListingViewHolder {

    public MenuViewHolder(View view) {
        super(view);
    }
}
