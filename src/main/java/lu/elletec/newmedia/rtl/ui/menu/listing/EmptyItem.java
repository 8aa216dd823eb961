/*
 * Fallback listing item with no fields of its own: its static block registers the key "empty" with
 * ListingDictionary, which routes unknown keys to it, and its view holder binds nothing.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import lu.elletec.newmedia.rtl.R;
import unnamed.MainViewModel;

public class EmptyItem extends ListingItem {

    static {
        // Runs when the class is initialised, and ListingDictionary forces that by loading this
        // class in its own static block.
        ListingDictionary.add("empty", EmptyItem.class, EmptyItemViewHolder.class, R.layout.holder_menu_empty);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EmptyItem> CREATOR = new Creator<EmptyItem>() {
        @Override
        public EmptyItem createFromParcel(Parcel in) {
            return new EmptyItem(in);
        }

        @Override
        public EmptyItem[] newArray(int size) {
            return new EmptyItem[size];
        }
    };

    /**
     * Private, so instances come only from CREATOR; the only state is the id and cell type that
     * ListingItem reads.
     */
    private EmptyItem(Parcel in) {
        super(in);
    }

    public static class EmptyItemViewHolder extends ListingViewHolder {
        public EmptyItemViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindViewHolder(MainViewModel mainViewModel, ListingItem item, int position) {
        }
    }

}
