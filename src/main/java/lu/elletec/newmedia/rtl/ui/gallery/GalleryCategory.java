/*
 * Holds one gallery category that Gson fills from the JSON fields id, title, description, link,
 * items and share_url, and carries it between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor must use the same order: four strings, an array of item class names,
 * the item array, then the share URL. The class names let the constructor cast each unparcelled
 * element back to its recorded runtime type. The getters return empty strings for a missing title
 * or description, and null for the other missing fields.
 */
package lu.elletec.newmedia.rtl.ui.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GalleryCategory implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("link")
    private String link;

    @SerializedName("items")
    private GalleryCategoryItem[] items;

    @SerializedName("share_url")
    private String shareUrl;

    /**
     * A null items array counts as zero items; this count also sizes the class-name array in
     * writeToParcel.
     */
    public int getItemCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(link);
        String[] classList = new String[getItemCount()];
        for (int i = 0; i < getItemCount(); i++)
            classList[i] = items[i].getClass().getName();
        dest.writeStringArray(classList);
        // A null array is written as an empty one, so a category rebuilt from the parcel has zero
        // items rather than null.
        dest.writeParcelableArray(items == null ? new GalleryCategoryItem[0] : items, flags);
        dest.writeString(shareUrl);
    }

    public static final Creator<GalleryCategory> CREATOR = new Creator<GalleryCategory>() {
        @Override
        public GalleryCategory createFromParcel(Parcel in) {
            return new GalleryCategory(in);
        }

        @Override
        public GalleryCategory[] newArray(int size) {
            return new GalleryCategory[size];
        }
    };

    public GalleryCategory(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        link = in.readString();

        String[] classList = in.createStringArray();
        // Elements come back as plain Parcelables, and the matching entry in classList says which
        // class each one is cast to.
        Parcelable[] items = in.readParcelableArray(GalleryCategory.class.getClassLoader());
        if (classList != null && items != null) {
            this.items = new GalleryCategoryItem[items.length];
            for (int i = 0; i < items.length; i++) {
                try {
                    // If a recorded class cannot be found, the stack trace is printed and that
                    // slot stays null.
                    this.items[i] = (GalleryCategoryItem) Class.forName(classList[i]).cast(items[i]);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
            shareUrl = in.readString();
        }
    }

    /**
     * An index outside 0 to getItemCount() - 1, or a null items array, throws here.
     */
    public GalleryCategoryItem getItem(int index) {
        return items[index];
    }

    public GalleryCategoryItem[] getItems() {
        return items;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }
}
