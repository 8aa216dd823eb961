/*
 * Base listing entry holding an id and a cell type from JSON, parcelled as a string and then an
 * int. Subclasses must call super.writeToParcel and the super Parcel constructor first, so that
 * these two fields lead the parcel. handleContentRoute lets their view holders open a URL through
 * the view model.
 */
package lu.elletec.newmedia.rtl.ui.menu.listing;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import unnamed.MainViewModel;

@SuppressWarnings("WeakerAccess")
public class ListingItem implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("celltype")
    private int cellType;

    public static final Creator<ListingItem> CREATOR = new Creator<ListingItem>() {
        @Override
        public ListingItem createFromParcel(Parcel in) {
            return new ListingItem(in);
        }

        @Override
        public ListingItem[] newArray(int size) {
            return new ListingItem[size];
        }
    };

    public ListingItem(Parcel in) {
        id = in.readString();
        cellType = in.readInt();
    }

    @CallSuper
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(cellType);
    }

    public static void handleContentRoute(@NonNull MainViewModel viewModel, @NonNull String url) {
        viewModel.openUri(Uri.parse(url), true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCellType() {
        return cellType;
    }

    /**
     * Returns the string id's hashCode widened to long; a null id gives 0.
     */
    public long getId() {
        return id == null ? 0L : id.hashCode();
    }
}
